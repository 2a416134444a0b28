package app.valrozo;

import kotlin.ResultKt;

import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem;

import runtime.MutableState;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.ContinuationImpl;

import functions.Function2;

import scope.CoroutineScope;

import core.Unit;

/**
 * Copies the discount duration option key from state into the item once per launch. The item is
 * changed in place.
 */
public final class DiscountDurationEffect extends ContinuationImpl implements Function2 {
    public final MutableState discountDurationState;
    public final ProductServiceItem item;

    public DiscountDurationEffect(ProductServiceItem productServiceItem, MutableState mutableState, Continuation2 continuation2) {
        super(2, continuation2);
        this.item = productServiceItem;
        this.discountDurationState = mutableState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new DiscountDurationEffect(this.item, this.discountDurationState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit whatever invokeSuspend returns.
        DiscountDurationEffect discountDurationEffect = (DiscountDurationEffect) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        discountDurationEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A non-String value throws ClassCastException here; null passes through to the setter.
        this.item.setDiscountDurationOptionKey((String) this.discountDurationState.getValue());
        return Unit.INSTANCE;
    }
}
