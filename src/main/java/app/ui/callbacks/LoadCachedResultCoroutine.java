/*
 * Coroutine body that parses a stored JSON string into a LuckyWheelResult and, when that gives a
 * result, shows a ResultDialog on the given LuckyWheelActivity. create copies the string and the
 * activity into a fresh instance for each continuation, and invoke chains create into
 * invokeSuspend. The body never suspends: it returns Unit after either showing the dialog or doing
 * nothing.
 */
package app.ui.callbacks;


import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity;
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult;

import app.format.JsonUtils;

import logging.Logger2;


import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;


import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadCachedResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LuckyWheelActivity $activity;
    public final String $resultJson;

    public LoadCachedResultCoroutine(String str, LuckyWheelActivity luckyWheelActivity, Continuation continuation2) {
        super(2, continuation2);
        this.$resultJson = str;
        this.$activity = luckyWheelActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new LoadCachedResultCoroutine(this.$resultJson, this.$activity, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((LoadCachedResultCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LuckyWheelResult luckyWheelResult;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any parsing.
        ResultKt.throwOnFailure(result);
        String str = this.$resultJson;
        // A null or empty string skips parsing and leads to no dialog.
        if (str != null && str.length() != 0) {
            try {
                luckyWheelResult = (LuckyWheelResult) JsonUtils.INSTANCE.getGson().fromJson(str, LuckyWheelResult.class);
            } catch (Exception e) {
                // A string that Gson cannot parse is only logged and treated like a missing
                // result, so the caller gets Unit rather than the exception.
                Logger2.INSTANCE.log("e = " + e);
                luckyWheelResult = null;
            }
        } else {
            luckyWheelResult = null;
        }
        // This one check covers a missing string, a parse failure and a null parse result alike;
        // an empty string, for example, ends here with no dialog.
        if (luckyWheelResult != null) {
            new ResultDialog(this.$activity, luckyWheelResult).show();
        }
        return Unit.INSTANCE;
    }
}
