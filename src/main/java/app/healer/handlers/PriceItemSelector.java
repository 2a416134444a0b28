/*
 * Coroutine body that hands one captured ServicePriceItem to a captured one-argument callback.
 * create copies both captures into a new instance for each run, and invoke executes invokeSuspend
 * once with Unit.
 */
package app.healer.handlers;

import com.dormeren.app.ui.healer.entity.ServicePriceItem;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class PriceItemSelector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    public final ServicePriceItem $priceItem;

    public PriceItemSelector(Function1 function1, ServicePriceItem servicePriceItem, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
        this.$priceItem = servicePriceItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PriceItemSelector(this.$callback, this.$priceItem, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PriceItemSelector create = (PriceItemSelector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The callback runs synchronously inside this body, and its return value is discarded. Any
        // exception it throws propagates out of invokeSuspend and invoke.
        $callback.invoke($priceItem);
        return Unit.INSTANCE;
    }
}
