/*
 * Coroutine body that brings the online-user event in line with whether the room is previewing. It
 * reads onlineUsersLive once and derives a new RtcHostUpdateEvent through leave or join. The
 * result is written back only when it is non-null. Example: user 7 with currentIds {3, 7} and
 * previewing false leaves, and requiredMicSlot becomes -1. User 7 with {3} and previewing true is
 * joined. When the set and the flag already agree, nothing changes. There is no suspension point,
 * so the whole body finishes in one invokeSuspend call.
 */
package app.live.room;

import app.profile.ui.UserSession;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import rtc.event.RtcHostUpdateEvent;

import kotlin.jvm.functions.Function2;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * 按 [LiveRoomViewModel.previewing] 把自己的用户 id 移出或加入 [LiveRoomViewModel.onlineUsersLive]；
 * 移出时把 [LiveRoomViewModel.requiredMicSlot] 重置为 -1。
 */
public final class SelfSlotSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveRoomViewModel $room;

    public SelfSlotSync(LiveRoomViewModel liveRoomViewModel, Continuation continuation) {
        super(2, continuation);
        this.$room = liveRoomViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelfSlotSync(this.$room, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelfSlotSync) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown here, before any state is read or written.
        kotlin.ResultKt.throwOnFailure(obj);

        LiveRoomViewModel $room = this.$room;
        RtcHostUpdateEvent value = (RtcHostUpdateEvent) $room.onlineUsersLive.getValue();
        // If no event has been published yet, the set is not built from scratch; the body does
        // nothing.
        if (value != null) {
            int userId = UserSession.getUserId();
            Set<Integer> set = value.currentIds;
            if (set.contains(new Integer(userId)) && !$room.previewing) {
                LiveRoleObserver liveRoleObserver = $room.onlineUsersLive;
                RtcHostUpdateEvent rtcHostUpdateEventLeave = value.leave(userId, 2);
                if (rtcHostUpdateEventLeave != null) {
                    liveRoleObserver.setValue(rtcHostUpdateEventLeave);
                }
                // The reset runs even when leave returned null, so the mic slot is cleared
                // whenever the user was listed while not previewing.
                $room.requiredMicSlot.setValue(Integer.valueOf(-1));
            } else if (!set.contains(new Integer(userId)) && $room.previewing) {
                LiveRoleObserver liveRoleObserver2 = $room.onlineUsersLive;
                RtcHostUpdateEvent rtcHostUpdateEventJoin = value.join(userId);
                if (rtcHostUpdateEventJoin != null) {
                    liveRoleObserver2.setValue(rtcHostUpdateEventJoin);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
