/*
 * Joins a live room by setting up the local RTC engine, joining the media channel, then joining
 * the messaging channel. Mute state comes from the current user's slot in the broadcast, and users
 * without a slot start with both audio and video muted. Video is enabled for every type except
 * audio lives, and race lives join without auto-subscribing to remote audio. setCurrentLive runs
 * after the RTC join and before the messaging join.
 */
package app.live.room

import app.base.Resource
import app.live3.AudioLiveType
import app.live3.RaceLiveType
import app.live3.VideoLiveType
import app.livetype.liveTypeOf
import logging.Logger2
import app.profile.ui.UserSession
import app.rtc.AgoraRtcManager
import app.rtm.RtmManager
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.LiveCastUser
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.video.VideoEncoderConfiguration

internal suspend fun LiveRoomViewModel.join(live: Broadcast) {
        val liveType = liveTypeOf(live.liveType)
        AgoraRtcManager.setVideoEnabled(liveType != AudioLiveType.AUDIO_LIVE)
        var isAudioMuted: Boolean
        var isVideoMuted: Boolean
        // The slot is found by comparing each slot id with the session user id, and the first
        // match wins.
        val currentSlot: LiveCastUser? = live.slots.firstOrNull { it.id == UserSession.userId }
        //初始化-- 麦位
        if (currentSlot != null) {
            isAudioMuted = currentSlot.muteAudio
            isVideoMuted = currentSlot.muteVideo
        } else {
            isAudioMuted = true
            isVideoMuted = true
        }

        //音视频默认设置都是静音
        AgoraRtcManager.muteLocalAudio(isAudioMuted)

        AgoraRtcManager.muteLocalVideo(isVideoMuted)

        //join
        val channelKey = live.channelKey //token
        val channelId = live.channelId

        //是否自动订阅语音
        val autoSubscribeAudio: Boolean = liveType != RaceLiveType.RACE_LIVE

        // 设置事件回调
        AgoraRtcManager.listeners.add(rtmEventHandler)

        Logger2.debug("config agora, autoSubscribeAudio=$autoSubscribeAudio")

        val channelOptions = ChannelMediaOptions().apply {
            this.autoSubscribeAudio = autoSubscribeAudio
        }

        val join = AgoraRtcManager.getEngine().joinChannel(
            channelKey,
            channelId,
            UserSession.userId,
            channelOptions
        )
        // The join return code is only logged, and the steps below run whatever its value.
        Logger2.info("join rtc($channelId) result.code=$join")

        setCurrentLive(live)

        val newChannelMessage = RtmManager.joinChannel(live.channelId, channelIdState)
        channelIdState.channelId = live.channelId
        messageLive.postValue(Resource(newChannelMessage, 1))
        // Only the host of a video live sets onConfig, which forces portrait orientation on the
        // encoder configuration it is given.
        if (live.hostGuid == UserSession.userGuid && liveType == VideoLiveType.VIDEO_LIVE) {
            AgoraRtcManager.onConfig = {
                it.orientationMode =
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT //固定为竖屏模式
            }
        }
}
