/*
 * Wraps channelId as "channel_id" in a JSON body for fetchChannelById, reaching the API through
 * ApiHolder.api(service) rather than a repository.
 */
package app.live.network

import app.network.ApiRequests

class FetchChannelById(
    private val service: ApiHolder,
    private val channelId: String,
) {
    suspend fun execute() =
        ApiHolder.api(service).fetchChannelById(ApiRequests.toJsonRequestBody(mapOf(Pair("channel_id", channelId))))
}
