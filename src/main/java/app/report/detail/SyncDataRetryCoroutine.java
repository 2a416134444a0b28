/*
 * Starts a fresh order load for an OrderListLoader from a coroutine body and does not wait for it.
 * The body launches LoadOrdersContinuation in the loader's viewModelScope and returns Unit at
 * once. It takes the same steps as SyncDataCoroutine. create copies the loader onto a new instance
 * for each continuation, and invoke runs it once.
 */
package app.report.detail;

import kotlin.ResultKt;
import app.order.LoadOrdersContinuation;
import app.order.OrderListLoader;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

public final class SyncDataRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OrderListLoader syncer;

    public SyncDataRetryCoroutine(OrderListLoader syncer, Continuation completion) {
        super(2, completion);
        this.syncer = syncer;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SyncDataRetryCoroutine(syncer, completion);
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        SyncDataRetryCoroutine instance = (SyncDataRetryCoroutine) create((CoroutineScope) object, (Continuation) object1);
        Unit result = Unit.INSTANCE;
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming Result is rethrown before the load is launched.
        ResultKt.throwOnFailure(obj);

        OrderListLoader syncer = this.syncer;
        // The load runs in the loader's own viewModelScope, so it outlives this body and stops
        // when the view model is cleared.
        CoroutineScope e = androidx.lifecycle.ViewModelKt.getViewModelScope(syncer);

        // Each launch builds a new LoadOrdersContinuation, and the Job is dropped, so an earlier
        // load is neither cancelled nor awaited.
        BuildersKt.launch(e, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> new LoadOrdersContinuation(syncer).run(cont));

        return Unit.INSTANCE;
    }
}
