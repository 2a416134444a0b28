/*
 * Coroutine body that applies the slider's current value to the media player. It seeks the player
 * there, writes the same position into the view model's duration state, and hides the controls by
 * setting their state to false. All three steps run in that order without suspending.
 */
package app.challenge.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.media3.exoplayer.ExoPlayer;

import app.challenge2.MediaPlayerViewModel;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class SeekSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayerViewModel $playerViewModel;
    public final MutableFloatState $sliderPosition;
    public final MutableState $controlsVisible;

    public SeekSyncCoroutine(MediaPlayerViewModel mediaPlayerViewModel, MutableFloatState parcelableSnapshotMutableFloatState, MutableState mutableState, Continuation challengeKt$ChallengeDynamicGroup$10$1) {
        super(2, challengeKt$ChallengeDynamicGroup$10$1);
        this.$playerViewModel = mediaPlayerViewModel;
        this.$sliderPosition = parcelableSnapshotMutableFloatState;
        this.$controlsVisible = mutableState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new SeekSyncCoroutine(this.$playerViewModel, this.$sliderPosition, this.$controlsVisible, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SeekSyncCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        float position = this.$sliderPosition.getFloatValue();
        ExoPlayer player = this.$playerViewModel.ensurePlayer();
        // The float is truncated toward zero, not rounded. A slider value of 1234.9 becomes 1234,
        // and that one long is used both for the seek and for the stored state.
        long l = (long) position;
        // ExoPlayer.seekTo takes a position in milliseconds, so the slider value is treated as
        // milliseconds.
        player.seekTo(l);
        this.$playerViewModel.duration.setLongValue(l);
        this.$controlsVisible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
