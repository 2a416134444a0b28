/*
 * Coroutine body that keeps the progress-polling loop running without starting a second copy. It
 * checks the view model's shared playbackJob and, only when that is null or no longer active,
 * launches pollProgress in the view model's scope and stores the new job. PlayerEventListener
 * queues it on buffering and ready, and CancelLoadAction clears the field.
 */
package app.ui.player;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;

public final class LaunchLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HealerAudioViewModel viewModel;

    public LaunchLoadAction(HealerAudioViewModel healerAudioViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = healerAudioViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchLoadAction(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Starts the polling loop unless one is already running
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        HealerAudioViewModel healerAudioViewModel = this.viewModel;
        Job job = healerAudioViewModel.playbackJob;
        // A job that has completed or been cancelled reports isActive false, so after the loop
        // ends or is cancelled, a new one is launched here.
        if (job == null || !job.isActive()) {
            Job job2 = healerAudioViewModel.playbackJob;
            if (job2 != null) {
                job2.cancel(null);
            }
            // Launched in viewModelScope, so the loop is cancelled when the view model is cleared;
            // the empty context and DEFAULT start keep the scope's dispatcher and schedule it
            // right away.
            healerAudioViewModel.playbackJob = BuildersKt.launch(ViewModelKt.getViewModelScope(healerAudioViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> ProgressPollingLoopKt.pollProgress(scope, healerAudioViewModel, cont));
        }
        return Unit.INSTANCE;
    }
}
