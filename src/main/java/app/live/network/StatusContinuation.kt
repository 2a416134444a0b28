/*
 * Sends channel_id and st to status, with a null status going out as 0;
 * LiveRoomRepository.startLive passes 1.
 */
package app.live.network

import app.network.toJsonRequestBody

class StatusContinuation(private val repository: LiveRoomRepository, private val channelId: String, private val status: Int?) : suspend () -> Any {
    override suspend operator fun invoke(): Any = repository.apiService.value.status(mapOf(Pair("channel_id", channelId), Pair("st", status ?: 0)).toJsonRequestBody())
}
