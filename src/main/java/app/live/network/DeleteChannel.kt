/*
 * Wraps channelId under the key "channel_id" in a JSON body and sends it to the API's
 * deleteChannel call.
 */
package app.live.network

import app.network.ApiRequests

class DeleteChannel(
    private val service: LiveRoomRepository,
    private val channelId: String,
) {
    suspend fun execute() =
        service.api().deleteChannel(ApiRequests.toJsonRequestBody(mapOf(Pair("channel_id", channelId))))
}
