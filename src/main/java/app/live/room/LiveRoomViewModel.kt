package app.live.room

import androidx.lifecycle.MutableLiveData
import app.chat.request.AudioLiveRepository
import app.live.network.FetchChannel
import app.live.network.LiveRoomRepository
import app.live.network.SendInvite
import app.live.ui.HomeLiveGridAction
import app.live3.AudioLiveType
import app.live3.AudienceRole
import app.live3.HostRole
import app.live3.QualityBase
import app.live3.RoleType
import app.base.Resource
import app.live3.RoomUiState
import app.rtc.AgoraRtcManager
import app.rtm.BaseChannelListener
import app.live.handlers.LiveRtcEventHandler
import com.dormeren.app.ui.live.entity.Broadcast
import rtc.event.RtcHostUpdateEvent
import app.live3.CloseVideoEvent
import app.live3.LiveTypeBase
import app.live3.MuteEvent
import app.live3.NotSetType
import app.live3.OpenVideoEvent
import app.live3.UnmuteEvent
import app.live3.VideoLiveType
import logging.Logger2
import app.luckydraw.LuckyDrawEventHandler
import app.luckydraw2.LuckyDrawViewModel
import app.luckydraw2.RtmMessageHandler
import app.luckydraw2.RtmMessageHandler2
import app.profile.ui.UserSession
import app.rtm.RtmManager
import state.ContentState
import app.tasks.SlotsListener
import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.entity.InviteToLive
import com.dormeren.app.ui.live.entity.SlotsHost
import com.dormeren.app.ui.live.viewmodel.`LiveRoomViewModel$userListType$1`
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.helper.base.network.HttpResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LiveRoomViewModel(
    val broadcastRepository: LiveRoomRepository,
    val audioLiveRepository: AudioLiveRepository
) : LuckyDrawViewModel() {

    var connectionType: LiveTypeBase = NotSetType.NOT_SET

    var channel: String? = null
        private set
    private var connectedRef: DatabaseReference? = null
    private var slotsRef: DatabaseReference? = null
    private val userListType = `LiveRoomViewModel$userListType$1`()

    fun setChannel(channel: String?) {
        // Setting the same channel again returns before any listener or fetch work, so repeated
        // calls with one value never re-register listeners or refetch.
        if (channel == this.channel) return
        this.channel = channel
        // The live type is read from the shared room model at each channel change; without that
        // model it falls back to NOT_SET, and then refreshChannel and refreshSlots do nothing.
        connectionType = getRoomModel()?.liveType ?: NotSetType.NOT_SET

        // A null or empty channel detaches both database listeners; onCleared relies on this
        // branch through setChannel(null).
        if (channel.isNullOrEmpty()) {
            slotsRef?.removeEventListener(slotsListener)
            slotsRef = null
            connectedRef?.removeEventListener(connectedListener)
            connectedRef = null
        } else {
            // listen to the connection state and to the room's slots in rtd
            Logger2.d("start connecting rtd, channel=$channel")
            // The connection-state reference is shared across channels, so it is attached only
            // once and kept when switching between non-empty channels.
            if (connectedRef == null) {
                val ref = FirebaseDatabase.getInstance().getReference(".info/connected")
                connectedRef?.removeEventListener(connectedListener)
                connectedRef = ref
                ref.addValueEventListener(connectedListener)
            }

            FirebaseDatabase.getInstance().getReference("lives/$channel")
                .also {
                    val ref = it.child("slots")
                    // The slots listener moves to the new channel's path; removing it from the old
                    // reference first keeps updates from a previous room out of slotsLive.
                    slotsRef?.removeEventListener(slotsListener)
                    slotsRef = ref
                    ref.addValueEventListener(slotsListener)
                }

            this.channel?.also { ch ->
                vmLaunch(FetchChannelCoroutine(this, ch, null)::invoke, AudienceLoader(this, null))
            }
        }
    }

    // listener for the connection state
    val connectedListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    private val slotsListener = object : SlotsListener() {
        override fun updateSlots(slots: List<SlotsHost>?) {
            // A null slot list leaves the last known slots in place instead of clearing them.
            if (slots == null) return
            (getRoomModel()?.slotsLive as? MutableLiveData<List<SlotsHost>>)?.value = slots
        }
    }

    // listener for rtd
    val rtdListener = RtmMessageHandler(this, 1)

    // listener for messaging
    private val networkListener = RtmMessageHandler2(this, 2)

    /**
     * Both handlers are registered on the global RtmManager lists and must be removed in
     * onCleared, or the lists keep this view model alive.
     */
    init {
        RtmManager.messageListeners.add(networkListener)
        RtmManager.channelListeners.add(rtdListener)
    }

    /** Loads the first page of the room's audience. */
    fun loadAudienceList() {
        channel?.also { ch -> vmLaunch(FetchChannelCoroutine(this, ch, null)::invoke, AudienceLoader(this, null)) }
    }

    fun refreshChannel() {
        channel?.also {
            when (connectionType) {
                AudioLiveType.AUDIO_LIVE -> vmLaunch({ pageLoadCoroutine(it) })
                VideoLiveType.VIDEO_LIVE ->
                    vmLaunch(RefreshVideoCoroutine(this, it), null)

                else -> {}
            }
        }
    }

    fun refreshSlots() {
        channel?.also {
            when (connectionType) {
                AudioLiveType.AUDIO_LIVE -> {
                    // The progress bar is shown only for audio rooms; the video branch does not
                    // show it.
                    showLoading(true)
                    vmLaunch(RefreshAudioCoroutine(this, it, null), LuckyDrawEventHandler(this, 2))
                }

                VideoLiveType.VIDEO_LIVE -> {
                    vmLaunch({ raiseMicAction(this, it) }, AudienceLoader(it, this))
                }

                else -> {}
            }
        }
    }

    fun toggleMuteAudio(guid: String) {
        val channel = channel ?: return
        val slots = getRoomModel()?.let {
            // The current user's own entry comes from myself, since it may not be in the slot
            // list; any other guid must be present in slotsLive or the toggle is dropped.
            if (guid == UserSession.userGuid) {
                it.myself
            } else {
                it.slotsLive?.value?.find { item ->
                    item.guid == guid
                }
            }
        } ?: return

        val isMuted = slots.muteAudio
        // The operation is the inverse of the current flag: an unmuted user gets MUTE and a muted
        // one gets UNMUTE.
        val op = if (!isMuted) MuteEvent.MUTE else UnmuteEvent.UNMUTE
        Logger2.log("user-$guid muteAudio=$isMuted .. op=${op.value}")
        viewModelScope.launch { muteAudioAction(this@LiveRoomViewModel, guid, slots, channel, op) }
    }

    fun toggleMuteVideo(guid: String) {
        val channel = channel ?: return
        // Unlike toggleMuteAudio there is no case for the current user here, so the guid must
        // appear in slotsLive.
        val slots = getRoomModel()?.let {
            it.slotsLive?.value?.find { item ->
                item.guid == guid
            }
        } ?: return

        val isMuted = slots.muteVideo
        val op = if (!isMuted) CloseVideoEvent.CLOSE_VIDEO else OpenVideoEvent.OPEN_VIDEO
        Logger2.log("user-$guid MuteVideo=$isMuted .. op=${op.value}")
        viewModelScope.launch { muteVideoAction(this@LiveRoomViewModel, guid, slots, channel, op) }
    }

    suspend fun sendChannelMessage(content: String): Boolean {
        val channel = channel ?: return false
        val result = withContext(
            Dispatchers.IO,
            JoinRoomCoroutine(this, content, channel)::invoke
        ) as HttpResult<*>
        // An error toast is shown only when the result asks for one; the return value still
        // reports success separately.
        if (result.shouldToastError()) {
            showToast(result.message)
        }
        return result.resultOk()
    }

    suspend fun inviteToLive(live: InviteToLive): Boolean {
        val result = broadcastRepository.executeForHttpResult(SendInvite(broadcastRepository, live)::execute)
        if (!result.resultOk()) {
            showToast(result.message)
        }
        return result.resultOk()
    }

    var roomModel: LiveBroadcastViewModel? = null

    @JvmName("findRoomModel")
    fun getRoomModel(): LiveBroadcastViewModel? {
        // The room model is looked up once from the current MainActivity and cached; while no
        // MainActivity is available it stays null and the lookup is retried on the next call.
        if (roomModel != null) return roomModel!!

        val ctx = App.mainActivityRef?.get()
        if (ctx is MainActivity) {
            roomModel = ctx.getViewModel<LiveBroadcastViewModel>()
        }

        return roomModel
    }

    /** Runs [call] in the view model's scope: a successful answer goes to [onSuccess], a failed one is shown as a toast. */
    fun vmLaunch(call: suspend () -> HttpResult<*>, onSuccess: ((HttpResult<*>) -> Unit)? = null) = viewModelScope.launch {
        val result = broadcastRepository.executeForHttpResult(call)
        if (result.resultOk()) onSuccess?.invoke(result) else showToast(result.message)
    }

    fun requestUserAction(position: Int, guid: String, address: String) {
        showLoading(true)
        vmLaunch(
            RequestUserActionCoroutine(this, address, position, guid),
            HomeLiveGridAction(position, address, guid, this)
        )
    }

    /** Leaves the room: its RTM and RTC channels, and its database listeners. */
    fun release() {
        channel?.let { RtmManager.leaveChannelIfCurrent(it) }
        app.rtc.AgoraRtcManager.getEngine().leaveChannel()
        setChannel(null)
    }

    override fun onCleared() {
        RtmManager.messageListeners.remove(networkListener)
        RtmManager.channelListeners.remove(rtdListener)
        // Clearing the channel here removes the database listeners before the view model is
        // released.
        setChannel(null)
        super.onCleared()
    }

    /** The room's member count, as the channel pushes it. */
    val actionQueue = MutableLiveData(0)
    val avatarsLivedata = MutableLiveData<List<String>>()
    var ready = false
    val selectedItem = MutableLiveData<Any?>(null)
    val userList = MutableLiveData<List<Any>>(emptyList())

    val stateSource = MutableLiveData(ContentState.LOADING)

    val connectionEvent = MutableLiveData<Any?>()
    // The mic slot this user asked for; -1 when none.
    @JvmField
    val requiredMicSlot = MutableLiveData(-1)
    val joinStateLive = MutableLiveData<Resource<com.dormeren.app.feat.agora.entity.UserOpResult>>()
    val hostList = MutableLiveData<List<Any>>(emptyList())

    val eventLiveData = MutableLiveData<Any?>()


    /** The coroutine scope of this view model, for the RTC callbacks that start work in it. */
    fun scope() = viewModelScope

    /** The room's broadcast as this room loaded it (join, live info). */
    @JvmField
    val currentBroadcastLive = MutableLiveData<Resource<Broadcast>>()

    /** The room's broadcast: the one this room loaded, else the one the shared room model opened. */
    val currentBroadcast: Broadcast?
        get() = currentBroadcastLive.value?.data ?: getRoomModel()?.currentBroadcast

    /** The users on the room's slots; the shared room model's list when there is one. */
    @JvmField
    val slotsLive: MutableLiveData<List<SlotsHost>> = getRoomModel()?.slotsLive ?: MutableLiveData()

    /** The channel's pending mic requests; the shared room model's, where the RTM events post them, when there is one. */
    @JvmField
    val micRequestsLive: MutableLiveData<com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests> = getRoomModel()?.micRequestsLive ?: MutableLiveData()

    /** The room's screen text (RTM liveScreenText); the shared room model's when there is one. */
    @JvmField
    val screenTextLive: MutableLiveData<String> = getRoomModel()?.screenTextLive ?: MutableLiveData()

    /** The slot shown as the room's main host; the shared room model's when there is one. */
    @JvmField
    val hostSlot: SlotsHostObservable = getRoomModel()?.hostSlot ?: SlotsHostObservable(0)

    /** The signed-in user's own slot; its mute changes go to the RTC engine. */
    @JvmField
    val myself: SlotsHost = LocalHostSlot(this, UserSession.getCurrentUser())

    /** True while this user publishes to the channel (broadcaster role). */
    @JvmField
    var previewing = false

    /** The uids online in the RTC channel. */
    @JvmField
    val onlineUsersLive = LiveRoleObserver(this, RtcHostUpdateEvent())

    /** This user's role in the room; the shared room model's when there is one. */
    @JvmField
    val roleLive: MutableLiveData<RoleType> = getRoomModel()?.roleLive ?: MutableLiveData()

    /** The host's own uplink quality, as the RTC engine reports it. */
    @JvmField
    val roleEvent = MutableLiveData<QualityBase>()

    /** A slot is speaking when its reported volume is above this. */
    @JvmField
    var maxMicSlots = 10

    /** True when the signed-in user hosts the room's broadcast. */
    fun isHost(): Boolean = roleLive.value == HostRole.HOST ||
        (currentBroadcast?.host?.id ?: -1) == UserSession.userId

    /** True while the room's broadcast is live. */
    fun isOngoingLive(): Boolean = currentBroadcast?.liveState == 1

    /** Enters the broadcast of [channelId] through the shared room model, which the screens open it from. */
    fun goLiveRoom(channelId: String?, from: String = "") {
        getRoomModel()?.goLiveRoom(channelId, from)
    }

    /** A host's broadcast that has not started: the room's state becomes idle (upcoming), where the host sets it up before going live. */
    fun hostConfigUpcomingLive() {
        liveStateLive.value = app.live3.IdleUiState
    }

    /** True when the signed-in user hosts the room and its broadcast is still scheduled (live state 0) and due. */
    fun canStartLive(): Boolean = isHost() && currentBroadcast?.let { it.liveState == 0 && it.checkScheduleTime() } == true

    /** The host starts the room's scheduled broadcast ([userId] as the room passes it); BroadcastStartCoroutine makes the started one the room's broadcast. */
    fun startLive(userId: Int?) {
        val live = currentBroadcast ?: return
        showLoading(true)
        viewModelScope.launch { BroadcastStartCoroutine(live, this@LiveRoomViewModel, userId)(this) }
    }

    /** Reloads the room's broadcast, whose live state the room then follows. */
    fun refreshRoomState() {
        viewModelScope.launch { requestLiveInfo(this@LiveRoomViewModel, currentBroadcast?.channelId) }
    }

    /** Loads the pending mic requests of [channelId] (the host's co-host applicant list) into [micRequestsLive]. */
    fun fetchApplyCoHostList(channelId: String) {
        vmLaunch({ broadcastRepository.fetchApplyCoHostList(channelId) }) { result ->
            (result.data as? com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests)?.let { micRequestsLive.postValue(it) }
        }
    }

    /** The room's live state, as [liveStateLive] last took it. */
    val liveState: RoomUiState?
        get() = liveStateLive.value as RoomUiState?

    /** The room's broadcast as loaded. */
    @JvmField
    val channelResult: MutableLiveData<Resource<Broadcast>> = currentBroadcastLive

    /** Takes the guest [guid] off the slots of [channelId]; a failure is shown as a toast. */
    suspend fun removeGuest(channelId: String, guid: String) {
        val result = opUserAction(this, channelId, guid)
        if (!result.resultOk()) showToast(result.message)
    }

    /** Takes [guid] off the slots of [channelId]; the slots reload once the server has done it. */
    fun removeFromSlot(channelId: String, guid: String) {
        vmLaunch({ opUserAction(this, channelId, guid) }) { refreshSlots() }
    }

    /** Invites [guid] to the room's live; false when there is no channel or the request failed. */
    suspend fun confirmUser(guid: String): Boolean {
        val channel = channel ?: return false
        return inviteToLive(InviteToLive(channel, guid))
    }

    /** The room's live state (a [app.live3.RoomUiState]); a change puts the RTC role in line with it. */
    @JvmField
    val liveStateLive = LiveRoleObserver(this, 2)

    /** The RTC callbacks of this room (kind 2); joining adds them to the engine's listeners. */
    @JvmField
    val rtmEventHandler = LiveRtcEventHandler(this, 2)

    /** Whether the room's RTM channel was joined, once joining it is done. */
    @JvmField
    val messageLive = MutableLiveData<Resource<Boolean>>()

    /** The listener of the room's RTM channel; it holds the joined channel id. */
    val channelIdState: BaseChannelListener
        get() = rtdListener

    /** Shows [slots] as the room's slots. */
    fun applySlots(slots: List<SlotsHost>) {
        slotsLive.value = slots
    }

    /** Makes [live] the room's broadcast and listens to its channel. */
    fun setCurrentLive(live: Broadcast) {
        currentBroadcastLive.postValue(Resource(live))
        setChannel(live.channelId)
    }

    companion object {
        /** (Re)joins the RTC and RTM channels of the broadcast the shared room model opened, else the room's own. */
        @JvmStatic
        fun refreshAgoraJoin(room: LiveRoomViewModel) {
            val live = room.getRoomModel()?.currentBroadcast ?: room.currentBroadcast ?: return
            room.scope().launch { room.join(live) }
        }

        /** Reloads the broadcast of [channelId] (else the room's channel) into the room. */
        @JvmStatic
        suspend fun requestLiveInfo(room: LiveRoomViewModel, channelId: String?) {
            val id = channelId ?: room.channel ?: return
            val result = room.broadcastRepository.executeForHttpResult(FetchChannel(room.broadcastRepository, id)::execute)
            val broadcast = result.data as? Broadcast
            if (result.resultOk() && broadcast != null) {
                room.currentBroadcastLive.postValue(Resource(broadcast))
            }
        }

        /** The broadcast [channelId] as entered from the page [source]; null, with the error shown, when that fails. */
        @JvmStatic
        suspend fun requestLiveInfoFromSource(room: LiveRoomViewModel, source: String?, channelId: String?): Broadcast? {
            val result = room.broadcastRepository.enterLive(channelId ?: return null, source.orEmpty())
            if (!result.resultOk()) room.showToast(result.message)
            return result.data as? Broadcast
        }

        /** Puts the RTC client role in line with the room's role and live state after either changed. */
        @JvmStatic
        fun resetLive(room: LiveRoomViewModel) {
            val role = room.roleLive.value
            val publish = role != null && role != AudienceRole.AUDIENCE && room.isOngoingLive()
            Logger2.info("resetLive role=$role .. publish=$publish")
            AgoraRtcManager.setHostRole(publish)
        }
    }
}
