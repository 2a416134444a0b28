/*
 * Holds the shared state of the live room the user is in, as LiveData fields that screens observe,
 * together with the calls that change it. goLiveRoom fills currentBroadcastLive and roleLive from
 * the server, and the derived getters (isHost, liveType, isOngoingLive) all read that broadcast.
 * An RTM channel listener registered at construction feeds room events back in, and
 * leaveCurrentLive and resetLive tear the state down. Registration in init and removal in
 * onCleared pair up, so the listener lives exactly as long as the model.
 */
package live

import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.live.network.ApiHolder
import app.live.network.LiveRoomRepository
import app.live.network.StatusContinuation
import com.helper.base.network.HttpResult
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import app.base.Resource
import app.live3.LiveTypeBase
import app.live3.RoleType
import app.live3.AudienceRole
import app.live3.HostRole
import app.profile.ui.UserSession
import app.analytics2.Analytics
import app.rtc.AgoraRtcManager
import app.rtm.RtmManager
import app.luckydraw2.RtmMessageHandler
import app.live.room.SlotsHostObservable
import app.livetype.liveTypeOf
import com.dormeren.app.feat.agora.entity.InviteToLiveMsg
import com.dormeren.app.feat.eventbus.LiveEnded
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.RoomUpdate
import com.dormeren.app.ui.live.entity.SlotsHost

/** The live state every screen observes (BaseActivity): host invites to the mic, guest invites, and the broadcast to open. */
class LiveBroadcastViewModel : BaseViewModel() {
    /** The live room calls of this model. */
    private val roomRepository = LiveRoomRepository()

    /** The host's broadcast calls (fetch, clear). */
    val liveRepository = ApiHolder(roomRepository)

    /** Channel id of a host's mic invitation. */
    @JvmField
    val inviteLive = MutableLiveData<Resource<String>>()

    @JvmField
    val guestLive = MutableLiveData<Resource<InviteToLiveMsg>>()

    // This user's raised hand: 2 while it waits for the host.
    val handsUpStatus = MutableLiveData(0)

    // The channel's pending mic requests, as the last RTM event gave them.
    val micRequestsLive = MutableLiveData<RtmEventMicRequests>()

    /** The broadcast being joined; screens open it (BaseActivity.navigateToLive). */
    @JvmField
    val currentBroadcastLive = MutableLiveData<Resource<Broadcast>>()

    /** The broadcast of the room, as last posted to [currentBroadcastLive]. */
    val currentBroadcast: Broadcast?
        get() = currentBroadcastLive.value?.data

    /** True when the signed-in user hosts the room: the host role, or the broadcast's host. */
    fun isHost(): Boolean = roleLive.value == HostRole.HOST ||
        (currentBroadcast?.host?.id ?: -1) == UserSession.userId

    /** True while the room's broadcast is live (live state 1). */
    fun isOngoingLive(): Boolean = currentBroadcast?.liveState == 1

    /** The room's live type, from the broadcast's live_type code. */
    val liveType: LiveTypeBase
        get() = liveTypeOf(currentBroadcast?.liveType)

    /** The users on the room's slots. */
    @JvmField
    val slotsLive = MutableLiveData<List<SlotsHost>>()

    /** Set once the room's slots came from the server; slot pushes are ignored after that. */
    @JvmField
    var slotsLoaded = false

    /** The slot shown as the room's main host. */
    @JvmField
    val hostSlot = SlotsHostObservable(0)

    /** The signed-in user's own slot state (mic, video, speaking). */
    @JvmField
    val myself = SlotsHost()

    @JvmField
    val roomUpdateLive = MutableLiveData<Resource<RoomUpdate>>()

    @JvmField
    val screenTextLive = MutableLiveData<String>()

    @JvmField
    val liveEndedLive = MutableLiveData<Resource<LiveEnded>>()

    /**
     * Set by goLiveRoom and resetLive. isHost reads it first, so a HOST value counts even before a
     * broadcast is known.
     */
    @JvmField
    val roleLive = MutableLiveData<RoleType>()

    @JvmField
    val autoScrollCoversLive = MutableLiveData<List<String>>()

    /**
     * Uses postValue, so it may be called from any thread; when several posts come quickly,
     * observers get only the last one.
     */
    fun updateSlots(slots: List<SlotsHost>) = slotsLive.postValue(slots)

    /** The joined channel's room events for this model (RtmMessageHandler kind 2: slots, room updates, the live's end). */
    private val channelListener = RtmMessageHandler(this, 2)

    /** Heard from construction until onCleared, as the room's other channel listeners are. */
    init {
        // Adds this model to RtmManager's shared listener list; without the matching removal in
        // onCleared, that list would keep the model after its owner is gone.
        RtmManager.channelListeners.add(channelListener)
    }

    override fun onCleared() {
        // Unregisters the listener added in init, so RTM events no longer reach this model.
        RtmManager.channelListeners.remove(channelListener)
        super.onCleared()
    }

    /**
     * Enters the broadcast of [channelId] (the server records [from] as the source page); on
     * success [roleLive] is this user's role in it (its host or the audience) and [currentBroadcastLive]
     * holds it, which the screens open, else the error is toasted.
     */
    fun goLiveRoom(channelId: String?, from: String = "") {
        // A null or empty id returns before the loading indicator is shown, so no spinner is left
        // on.
        if (channelId.isNullOrEmpty()) return
        showLoading(true)
        // Runs in viewModelScope, so the request is cancelled if the model is cleared.
        viewModelScope.launch {
            val result = roomRepository.enterLive(channelId, from)
            // Loading is hidden before the result is checked, so it ends on both success and
            // failure.
            showLoading(false)
            val broadcast = result.data as? Broadcast
            // Success needs both resultOk and data of type Broadcast; an ok reply without a
            // broadcast is toasted with its message like a failure.
            if (result.resultOk() && broadcast != null) {
                // The user is host when the broadcast's host id equals the signed-in id; for
                // example, host id 7 with user id 7 gives HOST, and any other id gives AUDIENCE.
                roleLive.postValue(if (broadcast.host.id == UserSession.userId) HostRole.HOST else AudienceRole.AUDIENCE)
                currentBroadcastLive.postValue(Resource(broadcast))
            } else {
                showToast(result.message)
            }
        }
    }

    /**
     * The host ends the room's session: broadcast/status with st = 2 ends the broadcast on the server, which tells
     * the channel (the live's end event); a failure is toasted.
     */
    fun endMeeting() {
        // Without a current broadcast there is no channel to end, so nothing is sent.
        val live = currentBroadcast ?: return
        viewModelScope.launch {
            // The continuation's value is cast to HttpResult<*> so executeForHttpResult can check
            // resultOk and read its message.
            val result = roomRepository.executeForHttpResult { StatusContinuation(roomRepository, live.channelId, 2)() as HttpResult<*> }
            if (!result.resultOk()) showToast(result.message)
        }
    }

    /** Clears the state of the room that was left: its broadcast, slots, host slot and role. */
    fun resetLive() {
        // Direct value assignments, so resetLive must run on the main thread. Clearing the
        // broadcast also empties currentBroadcast and every getter built on it.
        currentBroadcastLive.value = null
        slotsLive.value = emptyList()
        // Lets slot pushes through again for the next room, since slotsLoaded would otherwise keep
        // ignoring them.
        slotsLoaded = false
        hostSlot.set(null)
        // Audience rather than null, so isHost is false after a reset.
        roleLive.value = AudienceRole.AUDIENCE
    }

    /** Leaves the current live: logs the exit, leaves its RTM and RTC channels, then clears the room. */
    fun leaveCurrentLive() {
        // Reads the broadcast before resetLive clears it; with no broadcast, only the RTC channel
        // is left.
        currentBroadcast?.let {
            Analytics.logLeaveLive(it.channelId, null)
            RtmManager.leaveChannelIfCurrent(it.channelId)
        }
        // The engine may be null, in which case the RTC leave is skipped.
        AgoraRtcManager.engine?.leaveChannel()
        // The reset comes last because the steps above still read the broadcast.
        resetLive()
    }
}
