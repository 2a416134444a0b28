/*
 * Makes the same fetchChannelById call as FetchChannelById, wrapping channelId as "channel_id" in
 * a JSON body.
 */
package app.live.network

import app.network.ApiRequests

class ReloadChannel(
    private val service: ApiHolder,
    private val channelId: String,
) {
    suspend fun execute() =
        ApiHolder.api(service).fetchChannelById(ApiRequests.toJsonRequestBody(mapOf(Pair("channel_id", channelId))))
}
