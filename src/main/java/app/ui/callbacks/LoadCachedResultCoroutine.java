package app.ui.callbacks;

import text.StringUtils;

import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity;
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult;

import app.format.JsonUtils;

import logging.Logger;

import media.ImageLoader;

import kotlin.ResultKt;

import async.CoroutineScope;

import core.Lazy2;

import core.Unit;

import continuations.SuspendLambda;

import functions.Function2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

/**
 * Parses a cached wheel result from JSON and, when parsing succeeds, hands it to ImageLoader.load
 * with the activity.
 */
public final class LoadCachedResultCoroutine extends SuspendLambda implements Function2 {
    public final LuckyWheelActivity $activity;
    public final String $resultJson;

    public LoadCachedResultCoroutine(String str, LuckyWheelActivity luckyWheelActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.$resultJson = str;
        this.$activity = luckyWheelActivity;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation2) {
        return new LoadCachedResultCoroutine(this.$resultJson, this.$activity, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((LoadCachedResultCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LuckyWheelResult luckyWheelResult;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Lazy2 lazy2 = JsonUtils.gsonLazy;
        String str = this.$resultJson;
        // A null or empty string is treated as no cached result, and nothing is loaded.
        if (str != null && str.length() != 0) {
            try {
                luckyWheelResult = (LuckyWheelResult) JsonUtils.getGson().fromJson(LuckyWheelResult.class, str);
            } catch (Exception e) {
                Logger.INSTANCE.log(StringUtils.concat("e = ", e));
                luckyWheelResult = null;
            }
        } else {
            luckyWheelResult = null;
        }
        // ImageLoader.load is called only when a result was actually parsed.
        if (luckyWheelResult != null) {
            ImageLoader.load(this.$activity, luckyWheelResult);
        }
        return Unit.INSTANCE;
    }
}
