/*
 * Coroutine body that copies the current value of an int snapshot state into the product item's
 * discount-available field, then returns without suspending. create rebinds the same item and
 * state to a new continuation, and invoke runs that copy at once and returns Unit.
 */
package app.valrozo;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import kotlin.ResultKt;

import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class DiscountAvailabilityEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of the value written to the item; it is read on each run, not captured at
     * construction.
     */
    public final ParcelableSnapshotMutableIntState discountAvailableState;
    public final ProductServiceItem item;

    public DiscountAvailabilityEffect(ProductServiceItem productServiceItem, ParcelableSnapshotMutableIntState parcelableSnapshotMutableIntState, Continuation continuation2) {
        super(2, continuation2);
        this.item = productServiceItem;
        this.discountAvailableState = parcelableSnapshotMutableIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new DiscountAvailabilityEffect(this.item, this.discountAvailableState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call keeps separate launches from sharing continuation state.
        DiscountAvailabilityEffect discountAvailabilityEffect = (DiscountAvailabilityEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        discountAvailabilityEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown, so the item is only updated on a normal start.
        ResultKt.throwOnFailure(obj);
        // The item receives whatever int the state holds when the body runs; a later change to the
        // state needs another run to reach the item.
        this.item.setDiscountAvailable(this.discountAvailableState.getIntValue());
        return Unit.INSTANCE;
    }
}
