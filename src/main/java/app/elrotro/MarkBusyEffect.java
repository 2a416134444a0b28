/*
 * One-shot coroutine body that sets the view model's canLoadMore state to TRUE and returns without
 * suspending. create builds a fresh copy bound to a new continuation, and invoke runs that copy's
 * body immediately and returns Unit.
 */
package app.elrotro;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class MarkBusyEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HealerExpertViewModel viewModel;

    public MarkBusyEffect(HealerExpertViewModel healerExpertViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = healerExpertViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MarkBusyEffect(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; any other type fails the cast, even though
        // the scope itself is never used.
        MarkBusyEffect markBusyEffect = (MarkBusyEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        markBusyEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, so canLoadMore only changes on a normal start.
        ResultKt.throwOnFailure(obj);
        // The value is written as TRUE unconditionally; nothing in this body ever sets it back.
        this.viewModel.canLoadMore.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
