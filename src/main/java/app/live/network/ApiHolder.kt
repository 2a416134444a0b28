/*
 * Routes the live editor's broadcast calls to the LiveApi service owned by LiveRoomRepository.
 * Each method wraps one call in ApiRequests' executeForApiResult, except editLive, which uses
 * executeForHttpResult. The channel calls go through small job classes that are given the
 * repository.
 */
package app.live.network

import com.dormeren.app.ui.live.entity.BroadcastCreateRequest
import com.dormeren.app.ui.live.entity.EditLiveRequest
import app.network.ApiRequests

/**
 * The live editor's repository: schedules and edits a host's broadcasts through the live room
 * service's LiveApi calls.
 */
class ApiHolder(private val liveRoomRepository: LiveRoomRepository) : ApiRequests() {
    /**
     * A getter, so every call reads the repository's Lazy; the service is built once there and
     * shared.
     */
    internal val apiService: Lazy<LiveApi> get() = liveRoomRepository.apiService

    suspend fun createLive(request: BroadcastCreateRequest) = executeForApiResult { apiService.value.createLive(request) }

    suspend fun updateLive(request: BroadcastCreateRequest) = executeForApiResult { apiService.value.updateLive(request) }

    suspend fun createAudioLive(request: BroadcastCreateRequest) = executeForApiResult { apiService.value.createAudioLive(request) }

    suspend fun updateAudioLive(request: BroadcastCreateRequest) = executeForApiResult { apiService.value.updateAudioLive(request) }

    suspend fun editLive(request: EditLiveRequest) = executeForHttpResult { apiService.value.editLive(request) }

    /** The broadcast of [channelId], as the editor checks it. */
    suspend fun getChannelInfo(channelId: String) = executeForApiResult { FetchChannelInfo(liveRoomRepository, channelId).execute() }

    /** The broadcast of [channelId]. */
    suspend fun fetchChannel(channelId: String) = executeForApiResult { FetchChannel(liveRoomRepository, channelId).execute() }

    /** Deletes the channel [channelId]. */
    suspend fun clearChannel(channelId: String) = executeForApiResult { DeleteChannel(liveRoomRepository, channelId).execute() }

    companion object {
        /**
         * Exposes the service to any caller, building it on first use.
         */
        fun api(holder: ApiHolder) = holder.apiService.value
    }
}
