/*
 * Coroutine body that applies one user's video mute state to the room's seats. It updates the
 * first seat in slotsLive with that id, then hostSlot if hostSlot has the same id. Both calls use
 * SlotsHost.updateMuteVideo. So a LocalHostSlot in either place also toggles the Agora camera and
 * can restart the preview. The body never suspends and always returns Unit.
 */
package app.live.room;

import com.dormeren.app.ui.live.entity.SlotsHost;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/** 与 [UserMuteAudioAction] 对称，用于视频静音。 */
public final class UserMuteVideoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $userId;
    public final LiveRoomViewModel $room;
    public final boolean $muted;

    public UserMuteVideoAction(LiveRoomViewModel liveRoomViewModel, boolean z, int i, Continuation continuation) {
        super(2, continuation);
        this.$room = liveRoomViewModel;
        this.$muted = z;
        this.$userId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserMuteVideoAction(this.$room, this.$muted, this.$userId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserMuteVideoAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown before any seat is touched.
        kotlin.ResultKt.throwOnFailure(obj);

        LiveRoomViewModel liveRoomViewModel = this.$room;
        // A null seat list skips the search, but hostSlot is still checked below.
        List<SlotsHost> value = (List<SlotsHost>) liveRoomViewModel.slotsLive.getValue();
        if (value != null) {
            Iterator<SlotsHost> it = value.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj2 = null;
                    break;
                }
                obj2 = it.next();
                // Only the first seat with this id is changed; later seats sharing the id keep
                // their state.
                if (((SlotsHost) obj2).id == this.$userId) {
                    break;
                }
            }
            SlotsHost slotsHost = (SlotsHost) obj2;
            if (slotsHost != null) {
                slotsHost.updateMuteVideo(this.$muted);
            }
        }
        SlotsHost value2 = (SlotsHost) liveRoomViewModel.hostSlot.get();
        // If the matched seat and hostSlot are the same object, updateMuteVideo runs on it twice
        // with the same value.
        if (value2 != null && value2.id == this.$userId && value2 != null) {
            value2.updateMuteVideo(this.$muted);
        }

        return Unit.INSTANCE;
    }
}
