/*
 * Retrofit interface for the host's broadcast calls: each method is a suspend POST whose answer
 * comes in the HttpResult envelope.
 */
package app.live.network

import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.BroadcastCreateRequest
import com.dormeren.app.ui.live.entity.EditLiveRequest
import com.helper.base.network.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The host's live calls: scheduling, editing and reloading a broadcast, and its screen text.
 */
interface LiveApi {

    @POST("broadcast/create")
    suspend fun createLive(@Body request: BroadcastCreateRequest): HttpResult<Broadcast>

    @POST("broadcast/update")
    suspend fun updateLive(@Body request: BroadcastCreateRequest): HttpResult<Broadcast>

    /**
     * Audio lives use livecast paths but take the same BroadcastCreateRequest as the video calls.
     */
    @POST("livecast/create-audio-live")
    suspend fun createAudioLive(@Body request: BroadcastCreateRequest): HttpResult<Broadcast>

    @POST("livecast/update-audio-live")
    suspend fun updateAudioLive(@Body request: BroadcastCreateRequest): HttpResult<Broadcast>

    @POST("broadcast/edit")
    suspend fun editLive(@Body request: EditLiveRequest): HttpResult<Any>

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the body's fields and encoding.
     */
    @POST("broadcast/detail")
    suspend fun fetchChannelById(@Body body: RequestBody): HttpResult<Broadcast>

    @POST("broadcast/astral-tv-text")
    suspend fun sendAstralText(@Body body: RequestBody): HttpResult<Any>
}
