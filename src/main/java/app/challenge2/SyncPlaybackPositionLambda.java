/*
 * Suspend lambda that copies the player's current position into a MediaPlayerViewModel's
 * playbackPosition holder. Each invoke runs a fresh instance from create. The body rethrows any
 * failure it was resumed with and returns Unit without suspending.
 */
package app.challenge2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SyncPlaybackPositionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayerViewModel this$0;

    public SyncPlaybackPositionLambda(MediaPlayerViewModel mediaPlayerViewModel,
            Continuation continuation) {
        super(2, continuation);
        this.this$0 = mediaPlayerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncPlaybackPositionLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SyncPlaybackPositionLambda) create((CoroutineScope) obj,
                (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long longValue = this.this$0.playbackPosition.getLongValue();
        MediaPlayerViewModel mediaPlayerViewModel = this.this$0;
        // The holder is written only when the values differ: a stored 1500 with the player at 1500
        // leaves it untouched. The position is read again for the write, so the stored value is
        // whatever the player reports at that moment.
        if (longValue != mediaPlayerViewModel.player.getCurrentPosition()) {
            mediaPlayerViewModel.playbackPosition.setLongValue(
                    mediaPlayerViewModel.player.getCurrentPosition());
        }
        return Unit.INSTANCE;
    }
}
