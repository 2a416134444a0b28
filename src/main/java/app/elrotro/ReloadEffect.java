package app.elrotro;

import kotlin.ResultKt;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.ContinuationImpl;

import functions.Function2;

import scope.CoroutineScope;

import core.Unit;

/**
 * Clears the keyword once per launch; create gives each launch its own copy holding the same view
 * model.
 */
public final class ReloadEffect extends ContinuationImpl implements Function2 {
    public final HealerExpertViewModel viewModel;

    public ReloadEffect(HealerExpertViewModel healerExpertViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = healerExpertViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ReloadEffect(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit whatever invokeSuspend returns.
        ReloadEffect reloadEffect = (ReloadEffect) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        reloadEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HealerExpertViewModel.updateKeyword(this.viewModel, null);
        return Unit.INSTANCE;
    }
}
