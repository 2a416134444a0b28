package app.elrotro;

import kotlin.ResultKt;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.ContinuationImpl;

import functions.Function2;

import scope.CoroutineScope;

import core.Unit;

/**
 * Sets isLoading to true once per launch; create gives each launch its own copy holding the same
 * view model.
 */
public final class MarkReadyEffect extends ContinuationImpl implements Function2 {
    public final HealerExpertViewModel viewModel;

    public MarkReadyEffect(HealerExpertViewModel healerExpertViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = healerExpertViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new MarkReadyEffect(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit whatever invokeSuspend returns.
        MarkReadyEffect markReadyEffect = (MarkReadyEffect) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        markReadyEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.isLoading.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
