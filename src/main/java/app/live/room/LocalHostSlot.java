/*
 * Represents the local user's own seat. A mute change is applied to the Agora engine at once, and
 * it is copied into the room's hostSlot when that slot carries the current user's id. Each method
 * returns early when the value is unchanged. So repeated calls with the same state make no engine
 * call, and for video they write no log line. The base-class update always runs before the engine
 * call, so the seat's own state is set first.
 */
package app.live.room;

import com.dormeren.app.ui.live.entity.SlotsHost;

import com.dormeren.app.ui.profile.entity.ProfileUser;

import app.rtc.AgoraRtcManager;

import app.profile.ui.UserSession;

/**
 * 自己座位的 [SlotsHost] 子类。额外行为：
 *
 * - [updateMuteAudio] — 切换麦克风状态，立即调用 Agora 静音，
 *   并同步到 [hostSlot]（若其 id 是自己）
 * - [updateMuteVideo] — 与 [updateMuteAudio] 对称，用于摄像头；取消静音时重新开启预览
 */
public final class LocalHostSlot extends SlotsHost {
    public final LiveRoomViewModel $room;

    public LocalHostSlot(LiveRoomViewModel $room, ProfileUser profileUser) {
        super(profileUser);
        this.$room = $room;
    }

    @Override
    public final void updateMuteAudio(boolean value) {
        boolean old = this.muteAudio;
        if (value == old) return;
        super.updateMuteAudio(value);
        if (old != value) {
            AgoraRtcManager.muteLocalAudio(value);
            // hostSlot is read at call time, so if it is null or belongs to another user, only
            // this seat and the engine change.
            SlotsHost value$ = (SlotsHost) this.$room.hostSlot.get();
            if (value$ != null && value$.id == UserSession.getUserId()) {
                // A LocalHostSlot stored in hostSlot would itself reach the engine again through
                // this same override.
                value$.updateMuteAudio(value);
            }
        }
    }

    @Override
    public final void updateMuteVideo(boolean value) {
        boolean old = this.muteVideo;
        if (value == old) return;
        super.updateMuteVideo(value);
        timber.log.Timber.Forest.i("update muteVideo, before=" + old + " .. muteVideo=" + value);
        if (old != value) {
            AgoraRtcManager.muteLocalVideo(value);
            // The same mirroring rule as for audio applies: only a host slot whose id is the
            // session user's id is updated.
            SlotsHost value$ = (SlotsHost) this.$room.hostSlot.get();
            if (value$ != null && value$.id == UserSession.getUserId()) {
                value$.updateMuteVideo(value);
            }
            // Unmuting the camera restarts the local preview on the engine; muting does not stop
            // the preview here.
            if (!value) {
                AgoraRtcManager.getEngine().startPreview();
            }
        }
    }

}
