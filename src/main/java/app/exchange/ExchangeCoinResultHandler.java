/*
 * A coroutine body that copies a coin-to-star exchange result into the user session, covering the
 * coin count and the credits. invoke makes a fresh instance through create, bound to the same
 * result, and runs it once with Unit. invokeSuspend finishes without suspending.
 */
package app.exchange;

import com.dormeren.app.feat.billing.entity.ExchangeCoinToStarResult;

import app.profile.ui.UserSession;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class ExchangeCoinResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExchangeCoinToStarResult result;

    public ExchangeCoinResultHandler(ExchangeCoinToStarResult exchangeCoinToStarResult, Continuation continuation) {
        super(2, continuation);
        this.result = exchangeCoinToStarResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExchangeCoinResultHandler(result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create gives each call its own instance tied to the caller's continuation, while the
        // captured result is shared.
        ExchangeCoinResultHandler handler = (ExchangeCoinResultHandler) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is thrown here, before any session field is
        // written.
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = UserSession.pendingItems;
        UserSession.setCoins(new Long(result.getMyCoins()));
        Double myCredits = result.getMyCredits();
        // A missing credits value is stored as 0.0, so a null in the result overwrites the
        // previous credits rather than keeping them.
        UserSession.setCredits(myCredits != null ? myCredits.doubleValue() : 0.0d);
        return Unit.INSTANCE;
    }
}
