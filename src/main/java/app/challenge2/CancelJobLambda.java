/*
 * Suspend lambda that stops the running job on a MediaPlayerViewModel. invoke builds a fresh copy
 * through create for each call and runs it with Unit. The body rethrows any failure it was resumed
 * with, cancels job if one is set and then clears the field.
 */
package app.challenge2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Job;

public final class CancelJobLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayerViewModel this$0;

    public CancelJobLambda(MediaPlayerViewModel mediaPlayerViewModel,
            Continuation continuation) {
        super(2, continuation);
        this.this$0 = mediaPlayerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CancelJobLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((CancelJobLambda) create((CoroutineScope) obj,
                (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Job currentJob = this.this$0.job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        // Clearing the field lets LaunchViewModelJobLambda see no job and start a new loop on its
        // next run.
        this.this$0.job = null;
        return Unit.INSTANCE;
    }
}
