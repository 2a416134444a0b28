/*
 * Builds one JSON body holding channel_id and since_id and sends it to fetchMessagesSince.
 */
package app.live.network

import app.network.ApiRequests

class FetchMessagesSince(
    private val service: LiveRoomRepository,
    private val channelId: String,
    private val sinceId: String?,
) {
    suspend fun execute() =
        service.api().fetchMessagesSince(
            ApiRequests.toJsonRequestBody(
                mapOf(Pair("channel_id", channelId), Pair("since_id", sinceId ?: ""))
            )
        )
}
