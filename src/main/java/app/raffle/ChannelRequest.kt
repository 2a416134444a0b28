/*
 * Posts raffle/current with a JSON body whose only field is channel_id; owner.api is read at
 * invoke, so the service is built on first use.
 */
package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** The channel's running draw, with the user's joined flag and tasks. */
class ChannelRequest(private val owner: RaffleServiceHolder, private val channelId: String) : suspend () -> HttpResult<com.dormeren.app.ui.live.luckyDraw.entity.CurrentLuckyDraw> {
    override suspend fun invoke() = owner.api.current(ApiRequests.toJsonRequestBody(mapOf("channel_id" to channelId)))
}
