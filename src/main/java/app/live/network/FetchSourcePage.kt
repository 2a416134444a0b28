/*
 * Sends channel_id and source_page together in one JSON body to fetchSourcePage.
 */
package app.live.network

import app.network.ApiRequests

class FetchSourcePage(
    private val service: LiveRoomRepository,
    private val channelId: String,
    private val sourcePage: String?,
) {
    suspend fun execute() =
        service.api().fetchSourcePage(
            ApiRequests.toJsonRequestBody(mapOf(Pair("channel_id", channelId), Pair("source_page", sourcePage)))
        )
}
