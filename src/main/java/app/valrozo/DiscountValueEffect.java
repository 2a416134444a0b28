/*
 * Coroutine body that writes the current discount-value option key from a MutableState into the
 * product item, completing without suspension. create makes a copy bound to a new continuation,
 * and invoke runs that copy straight away and returns Unit.
 */
package app.valrozo;

import kotlin.ResultKt;

import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class DiscountValueEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState discountValueState;
    public final ProductServiceItem item;

    public DiscountValueEffect(ProductServiceItem productServiceItem, MutableState mutableState, Continuation continuation2) {
        super(2, continuation2);
        this.item = productServiceItem;
        this.discountValueState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new DiscountValueEffect(this.item, this.discountValueState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast only to match create; the body itself never uses it.
        DiscountValueEffect discountValueEffect = (DiscountValueEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        discountValueEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the item is changed.
        ResultKt.throwOnFailure(obj);
        // The value is read at run time and cast to String; null is passed through as is, and a
        // non-String value throws ClassCastException.
        this.item.setDiscountValueOptionKey((String) this.discountValueState.getValue());
        return Unit.INSTANCE;
    }
}
