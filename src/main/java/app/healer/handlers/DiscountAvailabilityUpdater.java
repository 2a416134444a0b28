/*
 * Coroutine body that writes the current int held by the discount state into the ServiceConfig's
 * discount-available setting. create rebuilds the lambda with the same captured config and state,
 * and invoke runs invokeSuspend once with Unit. The body does not suspend, so the write happens
 * within that call.
 */
package app.healer.handlers;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import com.dormeren.app.ui.healer.entity.ServiceConfig;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class DiscountAvailabilityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceConfig $config;
    public final ParcelableSnapshotMutableIntState $discountState;

    public DiscountAvailabilityUpdater(ServiceConfig serviceConfig, ParcelableSnapshotMutableIntState parcelableSnapshotMutableIntState, Continuation continuation) {
        super(2, continuation);
        this.$config = serviceConfig;
        this.$discountState = parcelableSnapshotMutableIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DiscountAvailabilityUpdater(this.$config, this.$discountState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DiscountAvailabilityUpdater create = (DiscountAvailabilityUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        float f = HealingComposablesKtKt.getItemSpacing();
        // getIntValue reads the snapshot state when the coroutine runs, not when the lambda was
        // built, so a change made before launch is the value written.
        $config.setDiscountAvailable($discountState.getIntValue());
        return Unit.INSTANCE;
    }
}
