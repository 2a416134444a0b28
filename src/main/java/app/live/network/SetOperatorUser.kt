/*
 * Sends channel_id and op_user together in a JSON body to setOperatorUser.
 */
package app.live.network

import app.network.ApiRequests

class SetOperatorUser(
    private val service: LiveRoomRepository,
    private val channelId: String,
    private val opUser: String?,
) {
    suspend fun execute() =
        service.api().setOperatorUser(
            ApiRequests.toJsonRequestBody(mapOf(Pair("channel_id", channelId), Pair("op_user", opUser)))
        )
}
