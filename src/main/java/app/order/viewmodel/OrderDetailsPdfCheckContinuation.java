/*
 * Coroutine body that runs in one pass without suspending. It turns the enabled flag into a
 * progress target and hands that target to OrderViewModel.updateProgress. create builds a fresh
 * copy with the same captured view model and flag for a new continuation. invoke runs that copy at
 * once with Unit.
 */
package app.order.viewmodel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class OrderDetailsPdfCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderViewModel repository;
    public final boolean enabled;

    public OrderDetailsPdfCheckContinuation(OrderViewModel repository, boolean flag,
                                            Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.enabled = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrderDetailsPdfCheckContinuation(this.repository, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj,
                               Object obj2) {
        return ((OrderDetailsPdfCheckContinuation) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any side effect happens.
        ResultKt.throwOnFailure($result);
        // true gives 1.0 and false gives -1.0, with nothing in between.
        float target = this.enabled ? 1.0f : -1.0f;
        this.repository.updateProgress(target);
        return Unit.INSTANCE;
    }
}
