/*
 * Invoking this sends channel_id, user_id and moderators_op to moderatorOp;
 * LiveRoomRepository.moderatorOp passes its op through unchanged and casts the result to
 * HttpResult.
 */
package app.live.network

import app.network.toJsonRequestBody

class ModeratorOpContinuation(
    private val repository: LiveRoomRepository, private val channelId: String, private val userId: String, private val moderatorsOp: String) : suspend () -> Any {
    override suspend operator fun invoke(): Any = repository.apiService.value.moderatorOp(mapOf(Pair("channel_id", channelId), Pair("user_id", userId), Pair("moderators_op", moderatorsOp)).toJsonRequestBody())
}
