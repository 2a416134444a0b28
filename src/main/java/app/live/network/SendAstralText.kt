/*
 * Posts channel_id and astral_tv_text as a JSON body to sendAstralText.
 */
package app.live.network

import app.network.ApiRequests

class SendAstralText(
    private val service: LiveRoomRepository,
    private val channelId: String,
    private val text: String?,
) {
    suspend fun execute() =
        (service.apiService.value as LiveApi).sendAstralText(
            ApiRequests.toJsonRequestBody(
                mapOf(Pair("channel_id", channelId), Pair("astral_tv_text", text))
            )
        )
}
