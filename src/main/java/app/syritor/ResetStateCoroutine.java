/*
 * Coroutine body that shares ShareTypeSyriTor through ShareUtils from the activity behind the
 * captured context, then clears the captured page state. invoke creates a fresh instance bound to
 * the given continuation and runs its body straight away, and no step suspends.
 */
package app.syritor;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.ActivityUtilsKt;
import app.share.ShareTypeSyriTor;
import app.share.ShareUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final MutableState $pageState$delegate;

    public ResetStateCoroutine(Context context, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$pageState$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetStateCoroutine(this.$context, this.$pageState$delegate, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        ResetStateCoroutine resetStateCoroutine = (ResetStateCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The context may not lead to an AppCompatActivity; in that case sharing is skipped but
        // the state is still cleared.
        AppCompatActivity findAppCompatActivityOrNull = ActivityUtilsKt.findAppCompatActivityOrNull(this.$context);
        if (findAppCompatActivityOrNull != null) {
            ShareUtils.shareFromActivity(findAppCompatActivityOrNull, ShareTypeSyriTor.INSTANCE);
        }
        // Writing null to the MutableState notifies the composables that read it, so they
        // recompose with no page state.
        this.$pageState$delegate.setValue(null);
        return Unit.INSTANCE;
    }
}
