/*
 * Starts a reload of an order list view model from a coroutine body and does not wait for it. The
 * body launches, in the view model's viewModelScope, a job that runs RefreshContinuation and then
 * returns Unit at once. It takes the same steps as RefreshSubscriptionCoroutine. create and invoke
 * rebuild it around the same view model for each continuation.
 */
package app.report.detail;

import kotlin.ResultKt;
import app.order.OrderListViewModel;
import app.order.RefreshContinuation;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

public final class ReloadAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderListViewModel viewModel;

    public ReloadAccountCoroutine(OrderListViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReloadAccountCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        ReloadAccountCoroutine instance = (ReloadAccountCoroutine) create((CoroutineScope) object, (Continuation) object1);
        Unit result = Unit.INSTANCE;
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming Result is rethrown here, so no job is launched.
        ResultKt.throwOnFailure(obj);

        OrderListViewModel viewModel = this.viewModel;

        // The launched job lives in viewModelScope, so it outlives this body and ends with the
        // view model.
        CoroutineScope e = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        // The Job returned by launch is dropped, and a failure inside RefreshContinuation is
        // handled by the scope, not by this body.
        BuildersKt.launch(e, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> new RefreshContinuation(viewModel).run(cont));

        return Unit.INSTANCE;
    }
}
