/*
 * Runs one coroutine step that seeks the player to the position held in the progress slider state.
 * It then writes that position into the view model's duration state and clears the buffering flag.
 * The body never suspends, so each invoke finishes the whole sequence before returning.
 */
package app.ui.content;

import androidx.compose.runtime.MutableFloatState;

import app.challenge2.MediaPlayerViewModel;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressSeekJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayerViewModel player;
    public final MutableFloatState progress;
    public final MutableState isBuffering;

    public ProgressSeekJob(MediaPlayerViewModel viewModel, MutableFloatState progress, MutableState isBuffering, Continuation continuation) {
        super(2, continuation);
        this.player = viewModel;
        this.progress = progress;
        this.isBuffering = isBuffering;
    }

    /**
     * Builds a fresh job with the same player, progress and buffering state, so each launch gets
     * its own coroutine state.
     */
    public final Continuation create(Object value, Continuation continuation) {
        return new ProgressSeekJob(this.player, this.progress, this.isBuffering, continuation);
    }

    /**
     * Casts the arguments, creates a new instance and runs its body at once with Unit as the
     * resume value.
     */
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressSeekJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The float is truncated toward zero into milliseconds, so 1234.9f seeks to 1234.
        long position = (long) this.progress.getFloatValue();
        this.player.ensurePlayer().seekTo(position);
        // Sets duration to the seek target, so observers see the new position before the player
        // reports one.
        this.player.duration.setLongValue(position);
        // Runs last, so buffering is cleared only after the seek call has returned.
        this.isBuffering.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
