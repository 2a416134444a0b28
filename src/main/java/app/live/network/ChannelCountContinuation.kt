/*
 * Wraps the channelCount service call as a no-argument suspend function, sending only channel_id
 * in a JSON body.
 */
package app.live.network

import app.network.toJsonRequestBody

class ChannelCountContinuation(private val repository: LiveRoomRepository, private val channelId: String) : suspend () -> Any {
    override suspend operator fun invoke(): Any = repository.apiService.value.channelCount(mapOf(Pair("channel_id", channelId)).toJsonRequestBody())
}
