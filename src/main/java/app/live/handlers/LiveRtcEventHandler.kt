/*
 * Receives Agora engine callbacks and forwards them to the owner chosen by kind: 0 is
 * MultipleHostsViewHolder, 1 is CoHostViewHolder, 2 is LiveRoomViewModel, 3 is BaseLiveActivity
 * and 4 is LiveSlotsAdapter. Each override handles its own kinds and falls back to the base
 * implementation for the rest. Results reach the owner through postValue on live data or through
 * coroutines launched in the owner's scope. The target must match kind, and a mismatch throws
 * ClassCastException at the first handled callback.
 */
package app.live.handlers

import androidx.lifecycle.lifecycleScope
import app.live.room.GoLiveCoroutine
import app.live.room.LiveRoomViewModel
import app.live.room.SelfSlotSync
import app.live.room.SpeakingVolumeUpdate
import app.live.room.UserMuteAudioAction
import app.live.room.UserMuteVideoAction
import app.live.slots.LiveSlotsAdapter
import app.live.slots.SetSlotMuteLambda
import app.live3.AudienceRole
import app.live3.BadQuality
import app.live3.GoodQuality
import app.live3.PoorQuality
import app.live3.UnknownQuality
import app.profile.ui.UserSession
import app.rtc.AgoraRtcManager
import com.dormeren.app.ui.live.BaseLiveActivity
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import rtc.event.RtcHostUpdateEvent

// One handler class serves several owners; kind tells which type target is.
class LiveRtcEventHandler(
    private val target: Any,
    private val kind: Int,
) : IRtcEngineEventHandler() {

    override fun onAudioVolumeIndication(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
        when (kind) {
            2 -> {
                // Null or empty speaker arrays are dropped, so the coroutine starts only when
                // there is at least one volume entry; totalVolume is not used.
                if (!speakers.isNullOrEmpty()) {
                    val vm = target as LiveRoomViewModel
                    vm.scope().launch(block = SpeakingVolumeUpdate(speakers, vm, null) as suspend CoroutineScope.() -> Unit)
                }
            }

            else -> super.onAudioVolumeIndication(speakers, totalVolume)
        }
    }

    /**
     * For kind 2, work happens only when the broadcaster state differs from vm.previewing. For
     * example, going from audience to broadcaster while previewing is false sets it to true,
     * reapplies mutes, logs and syncs, while a repeated broadcaster callback does nothing.
     */
    override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) {
        when (kind) {
            2 -> {
                super.onClientRoleChanged(oldRole, newRole, newRoleOptions)
                val changeToHost = newRole == Constants.CLIENT_ROLE_BROADCASTER
                val vm = target as LiveRoomViewModel
                if (changeToHost != vm.previewing) {
                    vm.previewing = changeToHost
                    if (vm.previewing) {
                        val user = vm.myself
                        // Only mutes are reapplied, never unmutes, so a user who muted before
                        // becoming broadcaster does not start publishing that stream.
                        if (user.muteAudio) AgoraRtcManager.muteLocalAudio(true)
                        if (user.muteVideo) AgoraRtcManager.muteLocalVideo(true)
                    }
                    val logger = Logger2.instance
                    val previewToLog = vm.previewing
                    val myIdToLog = UserSession.userId
                    val currentHostsToLog = (vm.onlineUsersLive.value as RtcHostUpdateEvent?)?.currentIds?.joinToString()
                    logger.debug("changeToHost=$previewToLog .. myId=$myIdToLog .. currentHosts=$currentHostsToLog")
                    // Launched after previewing is updated, so SelfSlotSync sees the new value.
                    vm.scope().launch(Dispatchers.Main, block = SelfSlotSync(vm, null) as suspend CoroutineScope.() -> Unit)
                }
            }

            else -> super.onClientRoleChanged(oldRole, newRole, newRoleOptions)
        }
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        when (kind) {
            2 -> {
                val vm = target as LiveRoomViewModel
                // Elvis binds tighter than !=, so a null role counts as audience here and only
                // non-audience users add their own uid to the host event; if join returns null,
                // nothing is posted.
                if (vm.roleLive.value ?: AudienceRole.AUDIENCE != AudienceRole.AUDIENCE) {
                    val liveEvent = vm.onlineUsersLive
                    (liveEvent.value as RtcHostUpdateEvent?)?.join(uid)?.let { liveEvent.postValue(it) }
                }
                // Unlike the check above, a null role passes this test, so saved mute flags are
                // reapplied even before a role is set.
                if (vm.roleLive.value != AudienceRole.AUDIENCE) {
                    val user = vm.myself
                    if (user.muteAudio) AgoraRtcManager.muteLocalAudio(true)
                    if (user.muteVideo) AgoraRtcManager.muteLocalVideo(true)
                }
            }

            3 -> {
                // A null channel throws IllegalArgumentException before any view-model state
                // changes.
                requireNotNull(channel)
                (target as BaseLiveActivity).liveViewModel.let { vm ->
                    vm.ready = false
                    vm.getRoomModel()?.slotsLoaded = false
                    vm.setChannel(channel)
                }
            }

            else -> super.onJoinChannelSuccess(channel, uid, elapsed)
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        when (kind) {
            2 -> {
                val vm = target as LiveRoomViewModel
                // Agora reports the local user as uid 0, so only a host's own uplink quality is
                // mapped.
                if (vm.isHost() && uid == 0) {
                    // Detecting is treated like unknown, and any code not listed, such as
                    // QUALITY_BAD, QUALITY_VBAD or QUALITY_DOWN, maps to BAD.
                    val extra = when (txQuality) {
                        Constants.QUALITY_UNKNOWN -> UnknownQuality.UNKNOWN
                        Constants.QUALITY_EXCELLENT, Constants.QUALITY_GOOD -> GoodQuality.GOOD
                        Constants.QUALITY_POOR -> PoorQuality.POOR
                        Constants.QUALITY_DETECTING -> UnknownQuality.UNKNOWN
                        else -> BadQuality.BAD
                    }
                    vm.roleEvent.postValue(extra)
                }
            }

            else -> super.onNetworkQuality(uid, txQuality, rxQuality)
        }
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        when (kind) {
            2 -> {
                val vm = target as LiveRoomViewModel
                // Same host-event update as a first join, but without reapplying mute flags.
                if (vm.roleLive.value ?: AudienceRole.AUDIENCE != AudienceRole.AUDIENCE) {
                    val liveEvent = vm.onlineUsersLive
                    (liveEvent.value as RtcHostUpdateEvent?)?.join(uid)?.let { liveEvent.postValue(it) }
                }
            }

            else -> super.onRejoinChannelSuccess(channel, uid, elapsed)
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        when (kind) {
            2 -> {
                val vm = target as LiveRoomViewModel
                // Runs for every remote join regardless of the local role, building
                // GoLiveCoroutine for each event with the joining uid.
                vm.scope().launch(Dispatchers.Main, block = { GoLiveCoroutine(vm, uid)(this) })
            }

            else -> super.onUserJoined(uid, elapsed)
        }
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        when (kind) {
            2 -> {
                super.onUserMuteAudio(uid, muted)
                val vm = target as LiveRoomViewModel
                vm.scope().launch(block = UserMuteAudioAction(vm, muted, uid, null) as suspend CoroutineScope.() -> Unit)
            }

            else -> super.onUserMuteAudio(uid, muted)
        }
    }

    /**
     * Kind 3 has no branch here and gets only the base behaviour.
     */
    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        when (kind) {
            0 -> {
                super.onUserMuteVideo(uid, muted)
                val target0 = target as MultipleHostsViewHolder
                // linkedScope is an activity here, so its lifecycleScope is used, and the update
                // is cancelled if that activity is destroyed.
                target0.linkedScope.lifecycleScope.launch(Dispatchers.Main, block = SetSlotMuteVideo(target0, uid, muted, null) as suspend CoroutineScope.() -> Unit)
            }

            1 -> {
                super.onUserMuteVideo(uid, muted)
                val holder = target as CoHostViewHolder
                // For the co-host adapter, linkedScope is already a coroutine scope, so the update
                // is launched on it directly.
                holder.linkedScope.launch(Dispatchers.Main, block = ApplySlotMuteVideo(holder, uid, muted, null) as suspend CoroutineScope.() -> Unit)
            }

            2 -> {
                super.onUserMuteVideo(uid, muted)
                val vm = target as LiveRoomViewModel
                vm.scope().launch(block = UserMuteVideoAction(vm, muted, uid, null) as suspend CoroutineScope.() -> Unit)
            }

            4 -> {
                super.onUserMuteVideo(uid, muted)
                val target = target as LiveSlotsAdapter
                target.scope.launch(Dispatchers.Main, block = SetSlotMuteLambda(target, uid, muted, null) as suspend CoroutineScope.() -> Unit)
            }

            else -> super.onUserMuteVideo(uid, muted)
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        when (kind) {
            2 -> {
                val vm = target as LiveRoomViewModel
                vm.currentBroadcast?.host
                // leave yields the updated host event or null; only a non-null result is posted,
                // and nothing happens while no event has been posted yet.
                val liveEvent = vm.onlineUsersLive
                (liveEvent.value as RtcHostUpdateEvent?)?.leave(uid, reason)?.let { liveEvent.postValue(it) }
            }

            else -> super.onUserOffline(uid, reason)
        }
    }
}
