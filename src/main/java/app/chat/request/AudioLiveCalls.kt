package app.chat.request

import app.network.toJsonRequestBody
import com.dormeren.app.ui.live.entity.OpUserMicRequest
import com.helper.base.network.HttpResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Asks for a co-host seat in an audio room. */
suspend fun AudioLiveRepository.micRequest(request: OpUserMicRequest): HttpResult<*> = executeForHttpResult {
    suspendCoroutineUninterceptedOrReturn { cont -> cohostApi.applyCohost(request, cont) } as HttpResult<*>
}

/** Leaves the co-host seat of the audio room [channelId]. */
class ChannelIdRequestCoroutine(private val repository: AudioLiveRepository, private val channelId: String?) : suspend () -> HttpResult<*> {
    override suspend fun invoke(): HttpResult<*> = suspendCoroutineUninterceptedOrReturn { cont ->
        repository.cohostApi.leaveAudioCohost(mapOf("channel_id" to channelId).toJsonRequestBody(), cont)
    } as HttpResult<*>
}
