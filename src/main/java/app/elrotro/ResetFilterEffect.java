package app.elrotro;

import kotlin.ResultKt;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.ContinuationImpl;

import functions.Function2;

import snapshots.BroadcastList;

import scope.CoroutineScope;

import core.Unit;

/**
 * Resets the expert filter in this order: select the category, drop the selected experts, clear
 * the keyword.
 */
public final class ResetFilterEffect extends ContinuationImpl implements Function2 {
    public final Integer categoryId;
    public final HealerExpertViewModel viewModel;

    public ResetFilterEffect(HealerExpertViewModel healerExpertViewModel, Integer num, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = healerExpertViewModel;
        this.categoryId = num;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ResetFilterEffect(this.viewModel, this.categoryId, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit whatever invokeSuspend returns.
        ResetFilterEffect resetFilterEffect = (ResetFilterEffect) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        resetFilterEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Unboxing throws NullPointerException for a null categoryId, before anything is cleared.
        this.viewModel.selectedId.setIntValue(this.categoryId.intValue());
        BroadcastList broadcastList = this.viewModel.selectedExperts;
        // An empty list is left untouched.
        if (!broadcastList.isEmpty()) {
            broadcastList.clear();
        }
        HealerExpertViewModel.updateKeyword(this.viewModel, null);
        return Unit.INSTANCE;
    }
}
