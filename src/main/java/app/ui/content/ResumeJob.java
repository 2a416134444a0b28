/*
 * Runs one coroutine step that acts on the view model's player only when playWhenReady is false.
 * It calls L0 on the player and then calls F0 when the player reports command 3 as available. When
 * playWhenReady is true, or no player exists yet, the job returns Unit without touching anything.
 */
package app.ui.content;

import androidx.media3.exoplayer.d0_2;

import app.challenge2.MediaPlayerViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResumeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean playWhenReady;
    public final MediaPlayerViewModel owner;


    public ResumeJob(Continuation continuation, MediaPlayerViewModel mediaPlayerViewModel, boolean playWhenReady) {
        super(2, continuation);
        this.playWhenReady = playWhenReady;
        this.owner = mediaPlayerViewModel;
    }

    public final Continuation create(Object value, Continuation continuation) {
        // Passes the captured flag and owner into a new instance, keeping the constructor's
        // argument order.
        return new ResumeJob(continuation, this.owner, playWhenReady);
    }

    public final Object invoke(Object scope, Object continuation) {
        // Creates a fresh job and runs it at once; the body never suspends.
        return ((ResumeJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A true flag skips everything, so only a false value reaches the player.
        if (!this.playWhenReady) {
            d0_2 exoPlayer = this.owner.player;
            // With a null player field nothing happens and the job still completes normally.
            if (exoPlayer != null) {
                exoPlayer.L0();
                // Starts playback only when the player reports command 3 as available.
                if (exoPlayer.I0.a.a.get(3)) {
                    exoPlayer.F0();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
