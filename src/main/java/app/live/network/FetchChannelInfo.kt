/*
 * Wraps channelId under the key "channel_id" in a JSON body and sends it to the API's
 * fetchChannelInfo call.
 */
package app.live.network

import app.network.ApiRequests

class FetchChannelInfo(
    private val service: LiveRoomRepository,
    private val channelId: String,
) {
    suspend fun execute() =
        service.api().fetchChannelInfo(ApiRequests.toJsonRequestBody(mapOf(Pair("channel_id", channelId))))
}
