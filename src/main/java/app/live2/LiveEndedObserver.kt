/*
 * Observes events for a live activity and reacts by kind: 0 to a broadcast ending, 1 to a user
 * operation, and any other kind to a chat readiness signal. Each branch casts the value to
 * Resource and returns early when its data is null.
 */
package app.live2

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dormeren.app.R
import com.dormeren.app.feat.agora.entity.UserOpResult
import com.dormeren.app.feat.eventbus.LiveEnded
import com.dormeren.app.ui.live.BaseLiveActivity
import com.dormeren.app.ui.live.SummaryOfEndedLiveFragment
import com.google.firebase.b_2
import com.helper.base.R as BaseR
import app.dispatch.replaceFragmentSafely
import app.format.ToastUtils
import app.live3.RadioLiveType
import app.live3.VideoLiveType
import app.profile.ui.UserSession
import app.dispatch.showWarningToast
import app.base.Resource
import kotlinx.coroutines.launch
import logging.Logger2
import uh.sendWelcomeMessage

class LiveEndedObserver(
    private val activity: BaseLiveActivity,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val activity = this.activity
        when (kind) {
            0 -> {
                // An end event without data is ignored.
                val end = (value as Resource<*>).data as LiveEnded? ?: return
                Logger2.log("end = $end .. current=${activity.liveRoomViewModel().currentBroadcast?.channelId}")
                // An end for another channel is ignored. When no broadcast is current, any end is
                // acted on.
                if (activity.liveRoomViewModel().currentBroadcast != null && activity.liveRoomViewModel().currentBroadcast!!.channelId != end.channelId) {
                    return
                }
                // clear the fragments shown under these tags
                b_2.o0(activity.supportFragmentManager, activity.fragmentTag)
                b_2.o0(activity.supportFragmentManager, activity.chatViewTagLazy.value)
                // A host of a video live gets the summary fragment in place of the room, while any
                // other host simply closes. Viewers may see an alert toast and a feedback prompt,
                // then leave the live before the activity finishes.
                if (activity.liveRoomViewModel().isHost()) {
                    if (activity.liveRoomViewModel().liveType == VideoLiveType.VIDEO_LIVE) {
                        activity.replaceFragmentSafely(
                            SummaryOfEndedLiveFragment(),
                            containerViewId = R.id.live_main_root,
                            tag = SummaryOfEndedLiveFragment::class.java.simpleName,
                            allowingStateLoss = false
                        )
                    } else {
                        activity.finish()
                    }
                } else {
                    // The toast appears only when alertMessage is exactly true and content is not
                    // null.
                    end.takeIf { it.alertMessage == true }?.let { it.content?.let(::showWarningToast) }
                    // The feedback prompt shows only when allowFeedback equals 1. Any other value
                    // skips it.
                    end.allowFeedback.takeIf { it == 1 }?.let { activity.showFeedback() }
                    activity.liveRoomViewModel().leaveCurrentLive()
                    activity.finish()
                }
            }

            1 -> {
                // Kind 1 acts only when the operation targets the signed-in user. Results aimed at
                // other users are ignored.
                val result = (value as Resource<*>).data as UserOpResult? ?: return
                if (result.to == UserSession.userGuid) {
                    activity.liveRoomViewModel().leaveCurrentLive()
                    ToastUtils.showToast(result.content, BaseR.drawable.ic_toast_warning, 1)
                    activity.finish()
                }
            }

            else -> {
                (value as Resource<*>).data as Boolean? ?: return
                // For the remaining kinds, the Boolean payload only gates this step. Whether it is
                // true or false is not read.
                val vm = activity.chatViewModelLazy.value
                // A welcome message is sent only in video or radio rooms, and only by someone who
                // is not the host.
                if (vm.room?.liveType == VideoLiveType.VIDEO_LIVE || vm.room?.liveType == RadioLiveType.RADIO_LIVE) {
                    if (vm.room == null || !vm.room!!.isHost()) {
                        // The message is launched in the chat view model's scope, so the send is
                        // cancelled when that view model is cleared rather than with this
                        // observer.
                        vm.viewModelScope.launch {
                            vm.sendWelcomeMessage()
                        }
                    }
                }
            }
        }
    }
}
