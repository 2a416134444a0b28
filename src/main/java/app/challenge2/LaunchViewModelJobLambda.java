/*
 * Suspend lambda that starts playerPollingLoop in a MediaPlayerViewModel's viewModelScope. It
 * keeps the resulting Job in the view model's job field, which CancelJobLambda later cancels and
 * clears. Each invoke runs a fresh copy built by create.
 */
package app.challenge2;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Job;

public final class LaunchViewModelJobLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayerViewModel this$0;

    public LaunchViewModelJobLambda(MediaPlayerViewModel mediaPlayerViewModel,
                                    Continuation continuation) {
        super(2, continuation);
        this.this$0 = mediaPlayerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchViewModelJobLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((LaunchViewModelJobLambda) create((CoroutineScope) obj,
                (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Job currentJob = this.this$0.job;
        // Start a new polling loop unless one is already running
        if (currentJob == null || !currentJob.isActive()) {
            // This branch runs only when job is null or no longer active. The cancel therefore
            // either acts on a job that has already finished or been cancelled, or is skipped on
            // null.
            Job previousJob = this.this$0.job;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            MediaPlayerViewModel mediaPlayerViewModel = this.this$0;
            // Launching in viewModelScope ties the loop to the view model's lifetime. Trace: a
            // first call with job null launches a loop and stores its job. A second call while
            // that job runs does nothing. After CancelJobLambda sets job to null, the next call
            // launches again.
            mediaPlayerViewModel.job = kotlinx.coroutines.BuildersKt.launch(
                    ViewModelKt.getViewModelScope(mediaPlayerViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> PlayerPollingLoopKt.playerPollingLoop(scope, mediaPlayerViewModel, cont));
        }
        return Unit.INSTANCE;
    }
}
