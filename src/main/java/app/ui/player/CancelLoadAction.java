/*
 * Coroutine body that stops the view model's progress-polling job, the one LaunchLoadAction stores
 * in playbackJob, and clears that field so the next launch starts a new loop.
 */
package app.ui.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.Unit;

public final class CancelLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HealerAudioViewModel viewModel;

    public CancelLoadAction(HealerAudioViewModel healerAudioViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = healerAudioViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // New copy per start; the scope argument is not used.
        return new CancelLoadAction(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        HealerAudioViewModel healerAudioViewModel = this.viewModel;
        Job job = healerAudioViewModel.playbackJob;
        if (job != null) {
            // cancel(null) uses the default cancellation cause; on a job that has already finished
            // it has no effect.
            job.cancel(null);
        }
        // Cleared even when no job was stored, so LaunchLoadAction sees null and launches afresh.
        healerAudioViewModel.playbackJob = null;
        return Unit.INSTANCE;
    }
}
