package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.live.luckyDraw.entity.CurrentLuckyDraw

/** Asks for the lucky draw running in a live room's channel. */
class ChannelRequest(private val holder: RaffleServiceHolder, private val channelId: String) : suspend () -> HttpResult<CurrentLuckyDraw> {
    override suspend fun invoke(): HttpResult<CurrentLuckyDraw> = holder.api.currentDraw(ApiRequests.toJsonRequestBody(mapOf("channel_id" to channelId)))
}
