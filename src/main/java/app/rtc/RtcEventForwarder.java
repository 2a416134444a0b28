/*
 * Relays Agora RTC engine callbacks to the LiveRtcEventHandler listeners held in the static
 * AgoraRtcManager.listeners collection. Most overrides call the superclass version first, some
 * write a log line, and then they pass the same arguments to each listener in iteration order;
 * onAudioSubscribeStateChanged does nothing and reaches no listener. onLocalVideoStats forwards
 * nothing and instead counts its calls in AgoraRtcManager.localVideoState to fire
 * AgoraRtcManager.config periodically. The class has no fields of its own; all shared state lives
 * in AgoraRtcManager.
 */
package app.rtc;

import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import app.live.handlers.LiveRtcEventHandler;
import logging.Logger2;
import app.profile.ui.UserSession;

/**
 * RtcEventForwarder
 * 职责：RTC 事件适配器，将回调转发到已注册的 LiveRtcEventHandler 监听器。
 */
public final class RtcEventForwarder extends IRtcEngineEventHandler {

    /**
     * 转发 onAudioVolumeIndication 回调。
     * @param speakers 说话人音量信息数组
     * @param totalVolume 总音量
     */
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        super.onAudioVolumeIndication(speakers, totalVolume);
        // The listener collection is read on every event, so a listener registered later still
        // receives the volume reports that follow.
        for (LiveRtcEventHandler l : AgoraRtcManager.listeners) {
            l.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    // 音频订阅状态变化回调（空实现）
    @Override
    public void onAudioSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapseSinceLastState) {}

    /**
     * 客户端角色变化回调，并转发到监听器。
     * @param oldRole 之前角色
     * @param newRole 变更后角色
     * @param options 角色选项
     */
    @Override
    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions options) {
        // Logs the broadcaster role constant next to both roles, so the log shows which side
        // matches it.
        Logger2.info("onClientRoleChanged:old=" + oldRole + " .. new=" + newRole + " .. host=" + Constants.CLIENT_ROLE_BROADCASTER);
        super.onClientRoleChanged(oldRole, newRole, options);
        for (LiveRtcEventHandler l : AgoraRtcManager.listeners) {
            l.onClientRoleChanged(oldRole, newRole, options);
        }
    }

    /**
     * 本地首帧视频发送成功回调，并转发。
     * @param sourceType 视频源类型
     * @param elapsed    耗时
     */
    @Override
    public void onFirstLocalVideoFramePublished(Constants.VideoSourceType sourceType, int elapsed) {
        super.onFirstLocalVideoFramePublished(sourceType, elapsed);
        Logger2.debug("!!! -------- my video published !!!");
        for (LiveRtcEventHandler l : AgoraRtcManager.listeners) {
            l.onFirstLocalVideoFramePublished(sourceType, elapsed);
        }
    }

    /**
     * 成功加入频道回调，并转发。
     * @param channel 频道名
     * @param uid 加入的 uid
     * @param elapsed 耗时
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        // Logs the joined uid next to UserSession.getUserId() so the two can be compared when
        // tracing joins.
        Logger2.debug("rtcJoinChannelSuccess:channel=" + channel + " .. uid=" + uid + " .. myId=" + UserSession.getUserId());
        for (LiveRtcEventHandler l : AgoraRtcManager.listeners) {
            l.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    /**
     * 本地视频统计回调，每 30 次触发一次统计回调。
     * @param sourceType 视频源类型
     * @param stats      视频统计信息
     */
    @Override
    public void onLocalVideoStats(Constants.VideoSourceType sourceType, LocalVideoStats stats) {
        super.onLocalVideoStats(sourceType, stats);
        // The counter is static in AgoraRtcManager and this class never resets it; as an int it
        // wraps negative past Integer.MAX_VALUE, and negative multiples of 30 still leave
        // remainder 0.
        AgoraRtcManager.localVideoState++;
        // Fires on the 30th, 60th, 90th call and so on; calls 1 to 29 only raise the count.
        if (AgoraRtcManager.localVideoState % 30 == 0) {
            // Copied to a local so the null check and the invoke see the same reference even if
            // config is reassigned in between.
            kotlin.jvm.functions.Function0<kotlin.Unit> callback = AgoraRtcManager.config;
            if (callback != null) callback.invoke();
        }
    }

    /**
     * 网络质量回调，转发到监听器。
     * @param uid   用户 uid
     * @param tq    发送质量
     * @param rq    接收质量
     */
    @Override
    public void onNetworkQuality(int uid, int tq, int rq) {
        super.onNetworkQuality(uid, tq, rq);
        // tq and rq reach the listeners unchanged; no threshold or filtering is applied here.
        for (LiveRtcEventHandler l : AgoraRtcManager.listeners) {
            l.onNetworkQuality(uid, tq, rq);
        }
    }

    /**
     * 再次加入频道成功回调，转发到监听器。
     * @param channel 频道名
     * @param uid uid
     * @param elapsed 耗时
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        // Unlike the first-join path, this log line carries no event name, only the channel, the
        // uid and the user id.
        Logger2.info("channel=" + channel + " .. uid=" + uid + " .. myId=" + UserSession.getUserId());
        for (LiveRtcEventHandler l : AgoraRtcManager.listeners) {
            l.onRejoinChannelSuccess(channel, uid, elapsed);
        }
    }

    // 远端加入回调，仅当 uid >=0 才回调
    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        Logger2.info("onUserJoined, uid=" + uid);
        // Negative uids are still logged above but reach no listener.
        if (uid >= 0) {
            for (LiveRtcEventHandler l : AgoraRtcManager.listeners) {
                l.onUserJoined(uid, elapsed);
            }
        }
    }

    // 远端静音音频
    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        super.onUserMuteAudio(uid, muted);
        // Audio mute changes are forwarded without logging, unlike video mute changes.
        for (LiveRtcEventHandler l : AgoraRtcManager.listeners) {
            l.onUserMuteAudio(uid, muted);
        }
    }

    // 远端静音视频
    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        super.onUserMuteVideo(uid, muted);
        Logger2.info("uid=" + uid + " .. muted=" + muted);
        for (LiveRtcEventHandler l : AgoraRtcManager.listeners) {
            l.onUserMuteVideo(uid, muted);
        }
    }

    /**
     * 远端离开回调，转发到监听器。
     * @param uid uid
     * @param reason 离开原因
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        // The reason is logged and forwarded as the raw int the engine supplied.
        Logger2.info("onUserOffline, uid=" + uid + " .. reason=" + reason);
        for (LiveRtcEventHandler l : AgoraRtcManager.listeners) {
            l.onUserOffline(uid, reason);
        }
    }
}
