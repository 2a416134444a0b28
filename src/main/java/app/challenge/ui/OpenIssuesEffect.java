/*
 * Coroutine body that looks up an AppCompatActivity from its captured Context. If one is found, it
 * asks ShareUtils to share with the challenge share type. Nothing happens when the lookup finds no
 * activity.
 */
package app.challenge.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.dispatch.ActivityUtilsKt;
import kotlin.jvm.functions.Function2;
import app.share.ShareTypeChallenge;
import app.share.ShareUtils;

public final class OpenIssuesEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public OpenIssuesEffect(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance that holds the same context.
        return new OpenIssuesEffect(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenIssuesEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the activity lookup.
        ResultKt.throwOnFailure(obj);
        AppCompatActivity typeOrNull = ActivityUtilsKt.findAppCompatActivityOrNull(this.$context);
        // A null lookup result skips sharing silently, and no error reaches the caller.
        if (typeOrNull != null) {
            ShareUtils.INSTANCE.shareFromActivity(typeOrNull, ShareTypeChallenge.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
