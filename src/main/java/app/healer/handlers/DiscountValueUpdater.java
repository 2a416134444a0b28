/*
 * Coroutine body that stores the selected discount value option key, held in a MutableState, into
 * the ServiceConfig. invoke builds a new instance via create with the same config and state, then
 * runs invokeSuspend once with Unit, which makes the single write without suspending.
 */
package app.healer.handlers;

import com.dormeren.app.ui.healer.entity.ServiceConfig;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class DiscountValueUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceConfig $config;
    public final MutableState $discountValueState;

    public DiscountValueUpdater(ServiceConfig serviceConfig, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$config = serviceConfig;
        this.$discountValueState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DiscountValueUpdater(this.$config, this.$discountValueState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DiscountValueUpdater create = (DiscountValueUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        float f = HealingComposablesKtKt.getItemSpacing();
        // The state is read when the coroutine runs, so the key written is whatever was selected
        // at that moment. A null value is cast to a null String and passed to the setter.
        $config.setDiscountValueOptionKey((String) $discountValueState.getValue());
        return Unit.INSTANCE;
    }
}
