/*
 * Models a live session participant, whose serialized user fields sit beside transient mic,
 * speaking, camera and RTC flags that data binding observes. updateMicState maps a mic state onto
 * the mute flags. getTextureView lazily binds a video view to the Agora engine, and reset drops
 * that view.
 */
package com.dormeren.app.ui.live.entity

import android.view.TextureView
import androidx.annotation.Keep
import com.dormeren.app.App
import com.dormeren.app.entities.BaseUser
import io.agora.rtc2.video.VideoCanvas
import com.google.gson.annotations.SerializedName as FieldKey
import app.rtc.AgoraRtcManager
import app.profile.ui.UserSession
import java.lang.ref.WeakReference

// Numbers passed to notifyPropertyChanged are generated data binding field ids.
@Keep
open class LiveCastUser : BaseUser() {

    /** Mic state. */
    var st = -1

    @JvmField
    @Transient
    var inSpeaking = false

    @field:FieldKey("share")
    var shareScreen: Boolean = false

    @JvmField
    @Transient
    var muteAudio = true

    @JvmField
    @Transient
    var muteVideo = true // 默认摄影视频状态

    @JvmField
    @Transient
    var rtcOnline = false//rtc是否已经加入房间


    fun updateInSpeaking(speaking: Boolean) {
        // A speaking report from a muted user is ignored, so inSpeaking only turns true while
        // audio is on.
        val newValue = speaking && !muteAudio
        if (newValue != inSpeaking) {
            inSpeaking = newValue;
            notifyPropertyChanged(72);
        }
    }

    fun updateMicState(state: Int) {
        st = state
        // States 0 and 4 mute audio and 1 and 5 unmute it, while 0 and 1 mute video and 4 and 5
        // unmute it, so 5 turns both on. Any other value only updates st.
        when (state) {
            0 -> {
                updateMuteAudio(true)
            }

            1 -> {
                updateMuteAudio(false)
            }

            4 -> {
                updateMuteAudio(true)
            }

            5 -> {
                updateMuteAudio(false)
            }
        }
        when (state) {
            0,
            1 -> {
                updateMuteVideo(true);
            }

            4,
            5 -> {
                updateMuteVideo(false);
            }
        }
    }

    open fun updateMuteVideo(mute: Boolean) {
        if (mute != muteVideo) {
            muteVideo = mute;
            notifyPropertyChanged(97);
        }
    }

    open fun updateMuteAudio(mute: Boolean) {
        if (mute != muteAudio) {
            // Muting clears inSpeaking first, so a muted user never shows as speaking.
            if (mute && inSpeaking) {
                inSpeaking = false;
                notifyPropertyChanged(72);
            }
            muteAudio = mute;
            notifyPropertyChanged(96);
        }
    }

    val roleNameResId: Int
        get() = 0

    var role: Int = 40

    var sk: String = ""
    val joinTime: Long
        get() = sk?.toLongOrNull() ?: 0L

    @Transient
    private var _textureViewRef: WeakReference<TextureView>? = null
    /**
     * This strong reference keeps the view alive, because without it the weak reference could be
     * cleared and get() would return null.
     */
    @Transient
    private var textureView: TextureView? = null

    /**
     * The view is created once and kept until reset() clears the reference.
     */
    fun getTextureView(): TextureView? {
        if (_textureViewRef == null) {
            val view = createTextureView()
            textureView = view
            _textureViewRef = WeakReference(view)
        }
        return _textureViewRef!!.get()
    }

    private fun createTextureView(): TextureView {
        val textureView = TextureView(App.appInstance)
        // The current user's own view gets the local camera, and any other user's view renders
        // that user's remote stream by id.
        if (id == UserSession.userId) {
            AgoraRtcManager.getEngine().setupLocalVideo(VideoCanvas(textureView))
        } else {
            AgoraRtcManager.getEngine().setupRemoteVideo(VideoCanvas(textureView, VideoCanvas.RENDER_MODE_HIDDEN, id))
        }
        return textureView
    }

    fun updateRtcOnline(rtcOnline: Boolean) {
        if (this.rtcOnline != rtcOnline) {
            this.rtcOnline = rtcOnline
            notifyPropertyChanged(127)
        }
    }

    fun reset() {
        // Clearing both references makes the next getTextureView build a new view and set it up
        // with the engine again. reset sends no binding notifications.
        _textureViewRef = null
        textureView = null
        st = 0
        muteVideo = true
        muteAudio = true
    }

}
