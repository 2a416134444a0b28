/*
 * Coroutine body that opens CheckInAndTaskActivity from a captured Context. create builds a fresh
 * instance with the same Context for each launch, and invoke runs its body at once with Unit. The
 * body never suspends, so startActivity runs in the first step on the launching dispatcher.
 */
package app.live.ui;

import android.content.Context;
import android.content.Intent;

import com.dormeren.app.feat.checkin.CheckInAndTaskActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class CheckInLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public CheckInLaunchCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckInLaunchCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckInLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown, and then no activity is started.
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = this.context;
        // No FLAG_ACTIVITY_NEW_TASK is added, so the Context must be an Activity for Android to
        // accept this start.
        context.startActivity(new Intent(context, CheckInAndTaskActivity.class));
        return Unit.INSTANCE;
    }
}
