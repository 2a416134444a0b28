/*
 * Coroutine body that looks up the AppCompatActivity behind a stored Context and calls
 * ActivityLauncher.launch on it with null as the second argument. create copies the captured
 * context into a fresh instance, and invoke builds one and runs it at once with Unit. The body has
 * no suspension point, so a single call to invokeSuspend always finishes the work and returns
 * Unit.
 */
package app.dispatch2;

import android.content.Context;

import app.core.ActivityLauncher;

import app.dispatch.ActivityUtilsKt;

public final class AlertCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;

    public AlertCoroutine(Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each run gets its own instance, and the context is carried over unchanged.
        return new AlertCoroutine(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast is needed because create is declared to return a plain Continuation.
        return ((AlertCoroutine) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any activity lookup
        // happens.
        kotlin.ResultKt.throwOnFailure($result);
        // Runs on whatever dispatcher the caller started the coroutine on.
        ActivityLauncher.launch(ActivityUtilsKt.findAppCompatActivity(this.$context), null);
        return kotlin.Unit.INSTANCE;
    }
}
