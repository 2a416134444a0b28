/*
 * Coroutine body that looks up the AppCompatActivity behind a stored Context and calls
 * CheckInComposables2.showCheckInDialog on it with the literal 2. create copies the captured
 * context into a new instance, and invoke makes one and runs it immediately with Unit. The body
 * never suspends, so one invokeSuspend call does all the work and returns Unit.
 */
package app.dispatch2;

import android.content.Context;

import app.checkin.CheckInComposables2;

import app.dispatch.ActivityUtilsKt;

public final class ToastCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;

    public ToastCoroutine(Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ToastCoroutine(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast is required because create returns the general Continuation type.
        return ((ToastCoroutine) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so the dialog is never shown after a failed resume.
        kotlin.ResultKt.throwOnFailure($result);
        // The call happens on the caller's dispatcher.
        CheckInComposables2.showCheckInDialog(ActivityUtilsKt.findAppCompatActivity(this.$context), 2);
        return kotlin.Unit.INSTANCE;
    }
}
