package app.elrotro;

import kotlin.ResultKt;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.ContinuationImpl;

import functions.Function2;

import scope.CoroutineScope;

import core.Unit;

/**
 * Sets canLoadMore to true once per launch; create gives each launch its own copy holding the same
 * view model.
 */
public final class MarkBusyEffect extends ContinuationImpl implements Function2 {
    public final HealerExpertViewModel viewModel;

    public MarkBusyEffect(HealerExpertViewModel healerExpertViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = healerExpertViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new MarkBusyEffect(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit whatever invokeSuspend returns.
        MarkBusyEffect markBusyEffect = (MarkBusyEffect) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        markBusyEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.canLoadMore.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
