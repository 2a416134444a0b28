/*
 * Coroutine body that turns one batch of Agora volume reports into speaking flags on the seats. A
 * batch with exactly one entry whose uid is 0 is handled as the local-only case: that volume
 * drives the current user's seat in slotsLive and room.myself. Any other batch is matched by uid
 * against every seat. A seat with no matching report keeps its previous flag. The threshold is
 * room.maxMicSlots, and a report counts as speaking only when its volume is strictly greater.
 */
package app.live.room;

import com.dormeren.app.ui.live.entity.SlotsHost;

import app.profile.ui.UserSession;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * Agora 音量回调的处理：只有本地用户（uid 0）时，更新自己座位和 [LiveRoomViewModel.myself]
 * 的说话状态；否则按 uid 更新各座位的说话状态。
 */
public final class SpeakingVolumeUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioVolumeInfo[] $volumes;
    public final LiveRoomViewModel $room;

    public SpeakingVolumeUpdate(AudioVolumeInfo[] audioVolumeInfoArr, LiveRoomViewModel liveRoomViewModel, Continuation continuation) {
        super(2, continuation);
        this.$volumes = audioVolumeInfoArr;
        this.$room = liveRoomViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpeakingVolumeUpdate(this.$volumes, this.$room, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpeakingVolumeUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);


        final AudioVolumeInfo[] volumes = this.$volumes;
        final LiveRoomViewModel room = this.$room;
        boolean z = false;

        // An empty array also takes this branch because its length is not 1; then no seat matches
        // and no flag changes.
        if (volumes.length != 1 || ((AudioVolumeInfo) kotlin.collections.ArraysKt.first(volumes)).uid != 0) {
            List<SlotsHost> value = (List<SlotsHost>) room.slotsLive.getValue();
            if (value != null) {
                for (Object obj3 : value) {
                    SlotsHost slotsHost = (SlotsHost) obj3;
                    int i = slotsHost.id;

                    // Linear search for the first report whose uid equals the seat id; later
                    // reports with the same uid are ignored.
                    AudioVolumeInfo[] volumes2 = volumes;
                    int length = volumes2.length;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= length) {
                            obj2 = null;
                            break;
                        }
                        obj2 = volumes2[i2];
                        if (((AudioVolumeInfo) obj2).uid == i) {
                            break;
                        } else {
                            i2++;
                        }
                    }
                    AudioVolumeInfo audioVolumeInfo = (AudioVolumeInfo) obj2;
                    if (audioVolumeInfo != null) {
                        // Worked example: with maxMicSlots at 5, a volume of 5 marks the seat not
                        // speaking and a volume of 6 marks it speaking.
                        slotsHost.updateInSpeaking(audioVolumeInfo.volume > room.maxMicSlots);
                    }
                }
            }
            return Unit.INSTANCE;
        }


            // Here the array holds only the local report, so its volume alone sets z.
            if (((AudioVolumeInfo) kotlin.collections.ArraysKt.first(volumes)).volume > room.maxMicSlots) {
                z = true;
            }
        List<SlotsHost> value2 = (List<SlotsHost>) room.slotsLive.getValue();
        if (value2 != null) {
            Iterator<SlotsHost> it = value2.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj2 = null;
                    break;
                }
                obj2 = it.next();
                // The seat is found by the session user id, because the local report carries uid 0
                // rather than that id.
                if (((SlotsHost) obj2).id == UserSession.getUserId()) {
                    break;
                }
            }
            SlotsHost slotsHost2 = (SlotsHost) obj2;
            if (slotsHost2 != null) {
                slotsHost2.updateInSpeaking(z);
            }
        }
        // myself is updated even when slotsLive is null or holds no seat for the current user.
        room.myself.updateInSpeaking(z);
        return Unit.INSTANCE;
    }
}
