/*
 * Extends LiveApi, so one Retrofit service covers both the editor's calls and the room's. Typed
 * request classes are serialized by Retrofit's converter, while the many RequestBody calls leave
 * the fields to the caller. Every method suspends and returns the HttpResult envelope, with the
 * data left as Any where no type is declared.
 */
package app.live.network

import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests
import com.dormeren.app.ui.live.entity.AudienceList
import com.dormeren.app.ui.live.entity.BroadCastEnd
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.BroadcastPager
import com.dormeren.app.ui.live.entity.GroupSessionListRequest
import com.dormeren.app.ui.live.entity.InviteToLive
import com.dormeren.app.ui.live.entity.LiveListRequest
import com.dormeren.app.ui.live.entity.OpAudienceRequest
import com.dormeren.app.ui.live.entity.OpUserMicRequest
import com.dormeren.app.ui.live.entity.ReplyInviteToLive
import com.helper.base.network.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The live-room calls of LiveRoomRepository: lists, entering a room, mics and moderation. Each is
 * a POST with a JSON body.
 */
interface LiveRoomService : LiveApi {

    /**
     * Both list calls answer with a BroadcastPager.
     */
    @POST("broadcast/list")
    suspend fun loadLiveList(@Body request: LiveListRequest): HttpResult<BroadcastPager>

    @POST("broadcast/group-session-list")
    suspend fun loadGroupSessions(@Body request: GroupSessionListRequest): HttpResult<BroadcastPager>

    /**
     * fetchSourcePage posts to broadcast/enter and answers with the Broadcast entered.
     */
    @POST("broadcast/enter")
    suspend fun fetchSourcePage(@Body body: RequestBody): HttpResult<Broadcast>

    /**
     * Uses the same path as LiveApi.fetchChannelById; both are on this interface through
     * inheritance.
     */
    @POST("broadcast/detail")
    suspend fun fetchChannel(@Body body: RequestBody): HttpResult<Broadcast>

    /**
     * Despite its name, this posts to end-info and answers with a BroadCastEnd.
     */
    @POST("broadcast/end-info")
    suspend fun fetchChannelInfo(@Body body: RequestBody): HttpResult<BroadCastEnd>

    @POST("broadcast/delete")
    suspend fun deleteChannel(@Body body: RequestBody): HttpResult<Any>

    @POST("broadcast/status")
    suspend fun status(@Body body: RequestBody): HttpResult<Any>

    @POST("broadcast/report")
    suspend fun reportChannel(@Body body: RequestBody): HttpResult<Any>

    /**
     * fetchMessagesSince posts to audience-list and answers with an AudienceList.
     */
    @POST("broadcast/audience-list")
    suspend fun fetchMessagesSince(@Body body: RequestBody): HttpResult<AudienceList>

    @POST("broadcast/query")
    suspend fun channelQuery(@Body body: RequestBody): HttpResult<Broadcast>

    @POST("broadcast/lookup")
    suspend fun channelLookup(@Body body: RequestBody): HttpResult<Broadcast>

    /**
     * The count comes back untyped, as Any.
     */
    @POST("broadcast/audience-count")
    suspend fun channelCount(@Body body: RequestBody): HttpResult<Any>

    /**
     * The mic call takes a typed OpUserMicRequest; the operator, mute and moderator calls below
     * take raw bodies.
     */
    @POST("livecast/user-mic")
    suspend fun userMic(@Body request: OpUserMicRequest): HttpResult<Any>

    @POST("livecast/op-user")
    suspend fun opUser(@Body body: RequestBody): HttpResult<Any>

    @POST("livecast/set-operator")
    suspend fun setOperatorUser(@Body body: RequestBody): HttpResult<Any>

    @POST("livecast/kick-audience")
    suspend fun kickAudience(@Body request: OpAudienceRequest): HttpResult<Any>

    @POST("livecast/moderator-op")
    suspend fun moderatorOp(@Body body: RequestBody): HttpResult<Any>

    @POST("livecast/mute-status")
    suspend fun muteStatus(@Body body: RequestBody): HttpResult<Any>

    /**
     * Invitations and their replies are typed bodies, InviteToLive and ReplyInviteToLive.
     */
    @POST("livecast/invite")
    suspend fun sendInvite(@Body invite: InviteToLive): HttpResult<Any>

    @POST("livecast/reply-invite")
    suspend fun replyInvite(@Body invite: ReplyInviteToLive): HttpResult<Any>

    /** The host starts a scheduled broadcast: it becomes live, and the answer is the broadcast as it now stands. */
    @POST("broadcast/start")
    suspend fun startBroadcast(@Body body: RequestBody): HttpResult<Broadcast>

    /** The host starts a scheduled audio live, as [startBroadcast] does for the other live types. */
    @POST("livecast/start-audio-live")
    suspend fun startAudioBroadcast(@Body body: RequestBody): HttpResult<Broadcast>

    /** The channel's pending mic requests (the host's co-host applicant list). */
    @POST("livecast/apply-list")
    suspend fun fetchApplyCoHostList(@Body body: RequestBody): HttpResult<RtmEventMicRequests>
}
