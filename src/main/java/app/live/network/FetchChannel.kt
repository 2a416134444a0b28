/*
 * Wraps channelId under the key "channel_id" in a JSON body and sends it to the API's fetchChannel
 * call.
 */
package app.live.network

import app.network.ApiRequests

class FetchChannel(
    private val service: LiveRoomRepository,
    private val channelId: String,
) {
    suspend fun execute() =
        service.api().fetchChannel(ApiRequests.toJsonRequestBody(mapOf(Pair("channel_id", channelId))))
}
