/*
 * Wraps muteStatus: the mute string goes out unchanged as mute_status beside channel_id, and
 * setMuteStatus casts the result to HttpResult.
 */
package app.live.network

import app.network.toJsonRequestBody

class MuteStatusContinuation(private val repository: LiveRoomRepository, private val channelId: String, private val mute: String) : suspend () -> Any {
    override suspend operator fun invoke(): Any = repository.apiService.value.muteStatus(mapOf(Pair("channel_id", channelId), Pair("mute_status", mute)).toJsonRequestBody())
}
