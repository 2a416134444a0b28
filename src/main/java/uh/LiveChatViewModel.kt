/*
 * Holds the live-room chat state. An RtmMessageHandler built with this view model is added to
 * RtmManager.channelListeners at construction and removed in onCleared. Every message, incoming or
 * sent, goes through addMessage, which updates newMessageLiveData, the capped messagesLiveData
 * and, for other users' ChatMsg, warningLiveData. sendChatMessage drops null text and text that
 * ContactDetector flags, sends through RtmManager and, on success, records the message and
 * dispatches analytics; on failure it shows the operation_failed string. The broadcast view model
 * is looked up from MainActivity on demand and cached.
 */
package uh

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.feat.agora.entity.RtmMsg
import com.dormeren.app.ui.home.MainActivity
import app.dispatch.showInfoToast
import app.luckydraw2.RtmMessageHandler
import app.profile.ui.UserSession
import app.base.BaseViewModel
import app.base.Resource
import app.live.room.LiveBroadcastViewModel
import kotlinx.coroutines.launch
import app.rtm.RtmManager
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber
import app.contact.ContactDetector
import app.live3.GroupSessionType
import app.live3.OneOnOneType
import app.live3.VideoLiveType
import app.analytics2.Analytics
import app.analytics.events.CommentEvent
import app.checkin.CheckInViewModel

class LiveChatViewModel : BaseViewModel() {

    /**
     * The failure text is read from resources the first time a send fails.
     */
    val lazyScope = lazy { App.instance.getString(R.string.operation_failed) }
    /**
     * The full history is kept here, and only the published list is trimmed.
     */
    private val messages = mutableListOf<Any>()
    val messagesLiveData = MutableLiveData<List<Any>>(emptyList())
    val warningLiveData = MutableLiveData<Resource<ChatMsg>>()
    val newMessageLiveData = MutableLiveData<Any>()
    val pendingLiveData = MutableLiveData<Any>()
    private val listener =
        RtmMessageHandler(this, 3)


    init {
        // The listener is removed in onCleared; without that, the channel listener list would keep
        // referring to this view model after it is cleared.
        RtmManager.channelListeners.add(listener)
    }

    override fun onCleared() {
        RtmManager.channelListeners.remove(listener)
        super.onCleared()
    }

    fun addMessage(msg: Any) {
        viewModelScope.launch {
            // This uses postValue, so the new-message event is delivered later than the
            // messagesLiveData update set directly below.
            newMessageLiveData.postValue(msg)
            messages += msg
            // only the latest 200 messages are shown
            messagesLiveData.value = messages.takeLast(200)
            // Only ChatMsg objects from another user raise a warning; the user's own messages and
            // other message types do not.
            if (msg is ChatMsg && msg.guid != UserSession.userGuid) {
                warningLiveData.value = Resource(msg, 1)
            }
        }
    }

    var room: LiveBroadcastViewModel? = null

    @JvmName("findRoom")
    fun getRoom(): LiveBroadcastViewModel? {
        // Once found, the view model is cached; while no MainActivity is available the result
        // stays null and the lookup is retried on the next call.
        if (room == null) {
            val activity = App.mainActivityRef?.get() as MainActivity?
            room = if (activity != null) {
                activity.getViewModel<LiveBroadcastViewModel>()
            } else {
                null
            }
        }
        return room
    }

    fun sendChatMessage(
        msgType: Int,
        text: String?
    ) {
        Timber.i("send live chat=${text}, enableChecker=${ContactDetector.enabled}")
        // A null text is logged and then dropped without sending.
        if (text == null) return
        Timber.i("contains black words=${ContactDetector.hasContactInfo(text)}")
        // Text flagged as containing contact info is not sent; the user only sees a toast.
        if (ContactDetector.hasContactInfo(text)) {
            showInfoToast("Foi detectado que a cópia que você enviou não atende aos requisitos da plataforma")
            return
        }
        viewModelScope.launch {
            val activity = App.mainActivityRef?.get() as MainActivity?
            val checkIn = if (activity != null) {
                activity.getViewModel<CheckInViewModel>()
            } else {
                null
            }
            checkIn?.selectDay(1003)
            val bc = getRoom()?.currentBroadcast
            val params = ChatMsg(
                text,
                msgType,
            )
            // When there is no room or broadcast, channelId falls back to empty, and it is used
            // only for analytics here.
            val channelId = bc?.channelId ?: ""
            val msgData = RtmMsg(
                msgType,
                params
            )
            // The message is added to the local list only after the channel send reports success.
            if (RtmManager.sendChannelMessage(msgData)) {
                addMessage(params)
                // Without a room the type defaults to VIDEO_LIVE, which selects the
                // send_msg_inlive event name.
                val liveType = getRoom()?.liveType ?: VideoLiveType.VIDEO_LIVE
                val analyticsEvent =
                    if (liveType == GroupSessionType.GROUP_SESSION || liveType == OneOnOneType.ONE_ON_ONE) {
                        "send_msg_group_session"
                    } else {
                        "send_msg_inlive"
                    }
                val data = mapOf(
                    "channel_id" to channelId,
                    "msg" to text
                )
                Analytics.postChannelEvent(channelId, CommentEvent.INSTANCE)
                Analytics.dispatchEvent(
                    analyticsEvent,
                    data,
                    logFirebase = true
                )
                Analytics.trackEvent("fs_send_msg", data, true)
                Analytics.dispatchEvent(
                    eventName = "live_comment",
                    logFirebase = true,
                    prefixFirebaseName = true,
                    logAdjust = true
                )
            } else {
                showError(lazyScope.value as String)
                Analytics.dispatchEvent(
                    eventName = "send_msg_error_inlive",
                    params = mapOf("channel_id" to channelId, "msg" to text),
                    logFirebase = true
                )
            }
        }
    }
}
