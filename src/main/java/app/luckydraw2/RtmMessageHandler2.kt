package app.luckydraw2

import androidx.lifecycle.lifecycleScope
import app.base.Resource
import app.callbacks2.PaymentDialogAutoDismiss
import app.format.JsonUtils
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import app.live.room.RefreshRtcCoroutine
import app.live3.AudienceRole
import app.live3.VideoLiveType
import logging.Logger2
import app.rtm.RtmMessageListener
import com.dormeren.app.feat.agora.entity.InviteToLiveMsg
import com.dormeren.app.feat.agora.entity.RtmMsg
import com.dormeren.app.feat.agora.entity.UserOpResult
import com.dormeren.app.ui.home.PaymentBottomDialog
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests
import com.dormeren.app.ui.live.luckyDraw.entity.Audience100LuckyDrawPreparation
import kotlinx.coroutines.launch

/**
 * Dispatches RTM messages by kind; target must be the type that kind expects (0
 * LuckyDrawViewModel, 1 LiveRoomViewModel2, 2 LiveRoomViewModel, otherwise PaymentBottomDialog),
 * or the cast throws ClassCastException.
 */
class RtmMessageHandler2(
    val target: Any,
    val kind: Int
) : RtmMessageListener {

    override fun onRtmMessage(msg: RtmMsg<*>, data: String?) {
        when (kind) {
            0 -> {
                // Kind 0 reacts only to op 11020; every other op is ignored.
                if (msg.op == 11020) {
                    // Null, empty or unparseable data yields null, so a bad payload is logged and
                    // dropped instead of crashing the listener.
                    val list: Audience100LuckyDrawPreparation? = if (!data.isNullOrEmpty()) {
                        try {
                            JsonUtils.gson.fromJson(Audience100LuckyDrawPreparation::class.java, data)
                        } catch (ep: Exception) {
                            Logger2.error("e = $ep")
                            null
                        }
                    } else {
                        null
                    }
                    if (list != null) {
                        val hostViewModel = target as LuckyDrawViewModel
                        // The preparation list is applied from a coroutine on the view model's
                        // scope rather than on the RTM callback thread.
                        hostViewModel.scope().launch {
                            hostViewModel.updatePreparationList(list)
                        }
                    }
                }
            }
            1 -> {
                // Kind 1 reacts only to op 760; the payload's type field then picks the action,
                // and unlisted types are ignored.
                if (msg.op == 760) {
                    var list: RtmEventMicRequests? = null
                    if (!data.isNullOrEmpty()) {
                        list = try {
                            JsonUtils.gson.fromJson(RtmEventMicRequests::class.java, data)
                        } catch (ep: Exception) {
                            Logger2.error("e = $ep")
                            null
                        }
                    }
                    if (list != null) {
                        val rtc = list.type
                        val vm = target as LiveRoomViewModel2
                        when (rtc) {
                            1 -> {
                                // postValue is used because this callback may run off the main
                                // thread.
                                vm.roomModel?.micRequestsLive?.postValue(list)
                            }
                            2 -> {
                                // Type 2 refreshes RTC and republishes mic requests only for video
                                // rooms; other connection types drop it.
                                if (vm.connectionType == VideoLiveType.VIDEO_LIVE) {
                                    // The refresh runs only when a channelId is known.
                                    vm.channelId?.let { vm.launchCoroutine(RefreshRtcCoroutine(vm, it), null) }
                                    vm.roomModel?.micRequestsLive?.postValue(list)
                                }
                            }
                            9 -> {
                                // Type 9 publishes an invite only when the payload carries a
                                // channelId.
                                list.channelId?.let { vm.roomModel?.inviteLive?.postValue(Resource(it, 1)) }
                            }
                        }
                    }
                }
            }
            2 -> {
                Logger2.debug("op=${msg.op}")
                // Kind 2 casts before checking the op, so every message, including unhandled ops,
                // needs a LiveRoomViewModel target.
                val vm = target as LiveRoomViewModel
                when (msg.op) {
                    510 -> {
                        var op: UserOpResult? = null
                        if (!data.isNullOrEmpty()) {
                            op = try {
                                JsonUtils.gson.fromJson(UserOpResult::class.java, data)
                            } catch (ep: Exception) {
                                Logger2.error("e = $ep")
                                null
                            }
                        }
                        if (op != null) {
                            // Type 99 demotes this user to audience and clears the requested mic
                            // slot with -1.
                            if (op.type == 99) {
                                vm.roleLive.postValue(AudienceRole.AUDIENCE)
                                vm.requiredMicSlot.post(-1)
                            } else {
                                // Type 5 is a moderator action; unknown moderators_op values are
                                // ignored.
                                if (op.type == 5) {
                                    when (op.moderators_op) {
                                        "mute" -> vm.myself.updateMuteAudio(true)
                                        "close_video" -> vm.myself.updateMuteVideo(true)
                                    }
                                } else {
                                    // Any other type is forwarded as a join-state result.
                                    vm.joinStateLive.postValue(Resource(op, 1))
                                }
                            }
                        }
                    }
                    760 -> {
                        var list: RtmEventMicRequests? = null
                        if (!data.isNullOrEmpty()) {
                            list = try {
                                JsonUtils.gson.fromJson(RtmEventMicRequests::class.java, data)
                            } catch (ep: Exception) {
                                Logger2.error("e = $ep")
                                null
                            }
                        }
                        // Here only mic-request type 11 matters; it is repackaged as an
                        // InviteToLiveMsg carrying the channelId and type.
                        if (list != null && list.type == 11) {
                            vm.guestLive.postValue(Resource(InviteToLiveMsg().also {
                                it.channelId = list.channelId
                                it.type = list.type
                            }, 1))
                        }
                    }
                    else -> {
                        var invitation: InviteToLiveMsg? = null
                        // Ops 10020 and 10021 are parsed only to log receipt; nothing is posted.
                        if (msg.op == 10020 || msg.op == 10021) {
                            if (!data.isNullOrEmpty()) {
                                invitation = try {
                                    JsonUtils.gson.fromJson(InviteToLiveMsg::class.java, data)
                                } catch (ep: Exception) {
                                    Logger2.error("e = $ep")
                                    null
                                }
                            }
                            if (invitation != null) {
                                Logger2.debug("received an invitation")
                            }
                        }
                    }
                }
            }
            else -> {
                // Remaining kinds only handle op 10050.
                if (msg.op == 10050) {
                    val dialogVm = target as PaymentBottomDialog
                    // A resumed dialog dismisses itself after 200 ms; otherwise the refresh is
                    // deferred through needsRefresh.
                    if (dialogVm.isResumed) {
                        dialogVm.lifecycleScope.launch(block = PaymentDialogAutoDismiss(200L, dialogVm))
                    } else {
                        dialogVm.needsRefresh = true
                    }
                }
            }
        }
    }
}
