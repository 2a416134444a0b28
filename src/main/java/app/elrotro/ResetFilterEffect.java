/*
 * Coroutine body that switches the view model to a given category. It sets selectedId to
 * categoryId, empties selectedExperts if it holds anything, then clears the keyword through
 * updateKeyword(null). Each run finishes without suspending.
 */
package app.elrotro;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ResetFilterEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer categoryId;
    public final HealerExpertViewModel viewModel;

    public ResetFilterEffect(HealerExpertViewModel healerExpertViewModel, Integer num, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = healerExpertViewModel;
        this.categoryId = num;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The category id is copied along with the view model, so each new run applies the same
        // category.
        return new ResetFilterEffect(this.viewModel, this.categoryId, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetFilterEffect resetFilterEffect = (ResetFilterEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetFilterEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // categoryId is unboxed here, so a null id throws NullPointerException before any state
        // changes.
        this.viewModel.selectedId.setIntValue(this.categoryId.intValue());
        SnapshotStateList broadcastList = this.viewModel.selectedExperts;
        // Because of the emptiness check, an already empty selection list is left untouched.
        if (!broadcastList.isEmpty()) {
            broadcastList.clear();
        }
        // The keyword reset comes last, after both the category and the selection have been
        // updated.
        this.viewModel.updateKeyword(null);
        return Unit.INSTANCE;
    }
}
