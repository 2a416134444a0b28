/*
 * Keeps one process-wide RtcEngine, which getEngine creates and configures on first use with an
 * app key read from MMKV, and wraps the calls that set the client role, local audio and video.
 * Mute changes reach listeners only when the engine call returns 0.
 */
package app.rtc

import app.live.handlers.LiveRtcEventHandler
import logging.Logger2
import app.profile.ui.UserSession
import app.media2.ContactsNavComposable
import com.google.firebase.b_2
import com.tencent.mmkv.MMKV
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.BeautyOptions
import io.agora.rtc2.video.VideoEncoderConfiguration

/**
 * This is the singleton manager used to manage the [RtcEngine] instance.
 */
object AgoraRtcManager {

  @JvmField
  var engine: RtcEngine? = null
  /**
   * Passed to RtcEngine.create as the engine's event handler.
   */
  val eventHandler = RtcEventForwarder()
  /**
   * Notified of local mute changes after a successful engine call.
   */
  @JvmField
  val listeners = mutableSetOf<LiveRtcEventHandler>()
  @JvmField
  var config: (() -> Unit)? = null
  /**
   * Built once on first use as 1080x1920 at 15 fps, standard bitrate, fixed portrait; the same
   * object is reused on every enable.
   */
  private val videoEncoderConfig by lazy {
    VideoEncoderConfiguration(
      VideoEncoderConfiguration.VideoDimensions(1080, 1920),
      VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
      VideoEncoderConfiguration.STANDARD_BITRATE,
      VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    )
  }
  /**
   * Reset to 0 after each successful muteLocalVideo.
   */
  @JvmField
  var localVideoState = 0

  /** Adjusts the video encoder configuration before video is enabled (a host's fixed orientation). */
  var onConfig: ((VideoEncoderConfiguration) -> Unit)? = null

  @JvmStatic
  fun getEngine(): RtcEngine {
    if (engine == null) {
      synchronized(AgoraRtcManager::class.java) {
        // Checked again under the lock so that two threads that both saw null create only one
        // engine.
        if (engine == null) {
          try {
            val context = b_2.D()
            if (ContactsNavComposable.mmkv == null) {
              ContactsNavComposable.mmkv = MMKV.mmkvWithID("app")
            }
            var agoraKey = ContactsNavComposable.mmkv!!.decodeString("kRtc")
            // Falls back to a constant key when MMKV holds no value or an empty one.
            if (agoraKey.isNullOrEmpty()) {
              agoraKey = "YOUR_AGORA_APP_ID"
            }
            engine = RtcEngine.create(context, agoraKey, eventHandler).also {
              it.setLogLevel(4)
              it.setLogFilter(12)
              it.enableAudioVolumeIndication(2000, 3, true)
              val id = BeautyOptions(2, 0.6f, 0.7f, 0.7f, 0.7f)
              it.setBeautyEffectOptions(true, id)
            }
          } catch (e: Exception) {
            // Creation failures are only logged, leaving engine null.
            Logger2.e(e.toString())
          }
        }
      }
    }
    return engine!!
  }

  fun setHostRole(asHost: Boolean) {
    val role = if (asHost) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE
    val ret = getEngine().setClientRole(role)
    Logger2.info("set rtc asHost=$asHost, result=${ret == 0}")
  }

  @JvmStatic
  fun muteLocalAudio(mute: Boolean) {
    val result = getEngine().muteLocalAudioStream(mute) == 0
    Logger2.info("muteLocalAudioStream($mute).result=$result")
    if (result) {
      listeners.forEach { it.onUserMuteAudio(UserSession.userId, mute) }
    }
  }

  @JvmStatic
  fun muteLocalVideo(mute: Boolean) {
    // Mute maps to enableLocalVideo(false), so mute=true turns local video off.
    val result = getEngine().enableLocalVideo(!mute) == 0
    Logger2.info("disableLocalVideoStream($mute).result=$result")
    if (result) {
      localVideoState = 0
      listeners.forEach { it.onUserMuteVideo(UserSession.userId, mute) }
    }
  }

  fun setVideoEnabled(enabled: Boolean) {
    if (enabled) {
      // onConfig receives the same object that is applied below, so its changes take effect in
      // this call.
      onConfig?.invoke(videoEncoderConfig)
      getEngine().setVideoEncoderConfiguration(videoEncoderConfig)
      getEngine().enableVideo()
    } else {
      getEngine().disableVideo()
    }
  }
}
