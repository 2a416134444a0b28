/*
 * Co-host calls on AudioLiveRepository: an extension that applies for a seat through
 * executeForHttpResult, and a suspend lambda that leaves one.
 */
package app.chat.request

import app.network.toJsonRequestBody
import com.dormeren.app.ui.live.entity.OpUserMicRequest
import com.helper.base.network.HttpResult

/** Asks for a co-host seat in an audio room. */
suspend fun AudioLiveRepository.micRequest(request: OpUserMicRequest): HttpResult<*> = executeForHttpResult { cohostApi.applyCohost(request) }

/** Leaves the co-host seat of the audio room [channelId]. */
class ChannelIdRequestCoroutine(private val repository: AudioLiveRepository, private val channelId: String?) : suspend () -> HttpResult<*> {
    /**
     * Sends the id as a JSON body under channel_id and calls the service directly, not through
     * executeForHttpResult.
     */
    override suspend fun invoke(): HttpResult<*> = repository.cohostApi.leaveAudioCohost(mapOf("channel_id" to channelId).toJsonRequestBody())
}
