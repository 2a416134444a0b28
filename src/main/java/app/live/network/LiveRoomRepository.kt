package app.live.network

import app.analytics2.Analytics
import app.network.ApiRequests
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.GroupSessionListRequest
import com.dormeren.app.ui.live.entity.OpUserMicRequest
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.live.entity.ReplyInviteToLive

/**
 * Each call runs through executeForHttpResult, and analytics fire only after resultOk(), so failed
 * requests are never tracked.
 */
class LiveRoomRepository : ApiRequests() {
    internal val apiService = createUnsafeLazy { getService<LiveRoomService>() }

    fun api() = apiService.value

    suspend fun fetchChannelInfo(channelId: String) = executeForHttpResult(FetchChannelInfo(this, channelId)::execute)

    suspend fun loadGroupSessions(request: GroupSessionListRequest) = executeForHttpResult(LoadGroupSessions(this, request)::execute)

    /** Loads a room's broadcast by its channel id, through broadcast/detail as FetchChannel sends it. */
    suspend fun loadRoom(channelId: String) = executeForHttpResult(FetchChannel(this, channelId)::execute)

    /** The host starts a scheduled live: broadcast/status with st = 1 puts the channel live. */
    suspend fun startLive(channelId: String, channelName: String) = executeForHttpResult { StatusContinuation(this, channelId, 1)() as HttpResult<*> }

    /** The host starts the scheduled broadcast [channelId] ([userId] as the room passes it, sent when set). */
    suspend fun startBroadcast(channelId: String, userId: Int?) =
        execute { apiService.value.startBroadcast(toJsonRequestBody(mapOf(Pair("channel_id", channelId), Pair("user_id", userId)))) }

    /** The host starts the scheduled audio live [channelId]. */
    suspend fun startAudioBroadcast(channelId: String) =
        execute { apiService.value.startAudioBroadcast(toJsonRequestBody(mapOf(Pair("channel_id", channelId)))) }

    /** The pending mic requests of [channelId], which its host answers. */
    suspend fun fetchApplyCoHostList(channelId: String) =
        execute { apiService.value.fetchApplyCoHostList(toJsonRequestBody(mapOf(Pair("channel_id", channelId)))) }

    suspend fun queryChannel(channelId: String) = executeForHttpResult { ChannelQueryContinuation(this, channelId)() as HttpResult<*> }

    /** Sends the host's screen text (astral TV text) of a channel. */
    suspend fun sendAstralText(call: SendAstralText) = executeForHttpResult(call::execute)

    suspend fun sendMicRequest(request: OpUserMicRequest) = executeForHttpResult { UserMicContinuation(this, request)() as HttpResult<*> }

    suspend fun opUser(channelId: String, username: String) = executeForHttpResult { OpUserContinuation(this, channelId, username)() as HttpResult<*> }

    suspend fun moderatorOp(channelId: String, userId: String, op: String) =
        executeForHttpResult { ModeratorOpContinuation(this, channelId, userId, op)() as HttpResult<*> }

    suspend fun setMuteStatus(channelId: String, mute: String) = executeForHttpResult { MuteStatusContinuation(this, channelId, mute)() as HttpResult<*> }

    suspend fun replyInvite(invite: ReplyInviteToLive) = executeForHttpResult(ReplyInviteCall(this, invite)::execute).also {
        if (it.resultOk()) {
            // Only action 1 logs a slot join; any other action value returns the result without
            // tracking.
            if (invite.action == 1) {
                Analytics.logUserJoinSlot(invite.channel_id)
            }
        }
    }

    /**
     * Tracking needs both a successful result and data castable to Broadcast; otherwise the result
     * passes through untouched.
     */
    suspend fun enterLive(channelId: String, sourcePage: String) = executeForHttpResult(FetchSourcePage(this,channelId, sourcePage)::execute).also {
        if (it.resultOk()) {
            (it.data as? Broadcast)?.apply {
                // only tracked while the broadcast is live
                if (liveState == 1) {
                    // Uses the channel id from the returned Broadcast, not the channelId argument.
                    val map = mapOf(Pair("channel_id", this.channelId))
                    Analytics.trackEvent("join_live", map, true)
                    Analytics.trackEvent("enter_room", map, true)
                    Analytics.trackEvent("live_enter", null, true, true, true)
                }
            }
        }
    }

    /**
     * Success logs a slot join for the reported channel, the same event as an accepted invite.
     */
    suspend fun reportChannel(channelId: String) = executeForHttpResult {
        apiService.value.reportChannel(toJsonRequestBody(mapOf(Pair("channel_id", channelId))))
    }.also {
        if (it.resultOk()) {
            Analytics.logUserJoinSlot(channelId)
        }
    }
}
