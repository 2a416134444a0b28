/*
 * Suspend lambda that writes a captured boolean into a MediaPlayerViewModel's adapter field. The
 * value is fixed at construction, and create copies both it and the view model into each new
 * instance, so every invoke writes the same flag. The body rethrows any failure it was resumed
 * with, calls setValue with the boxed boolean and completes with Unit without suspending.
 */
package app.challenge2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $value;
    public final MediaPlayerViewModel this$0;

    public SetFlagLambda(Continuation continuation, MediaPlayerViewModel mediaPlayerViewModel,
            boolean value) {
        super(2, continuation);
        this.this$0 = mediaPlayerViewModel;
        this.$value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetFlagLambda(continuation, this.this$0, this.$value);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SetFlagLambda) create((CoroutineScope) obj,
                (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.this$0.adapter.setValue(
                Boolean.valueOf(this.$value));
        return Unit.INSTANCE;
    }
}
