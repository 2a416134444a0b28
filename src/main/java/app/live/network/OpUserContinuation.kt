/*
 * Invoking this sends channelId and uid, keyed op_user, to opUser; LiveRoomRepository.opUser
 * passes a username as uid.
 */
package app.live.network

import app.network.toJsonRequestBody

class OpUserContinuation(private val repository: LiveRoomRepository, private val channelId: String, private val uid: String) : suspend () -> Any {
    override suspend operator fun invoke(): Any = repository.apiService.value.opUser(mapOf(Pair("channel_id", channelId), Pair("op_user", uid)).toJsonRequestBody())
}
