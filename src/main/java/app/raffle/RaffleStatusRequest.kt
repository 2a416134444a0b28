package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawMyReward

/** Asks whether the viewer joined the draw and what it won. */
class RaffleStatusRequest(private val holder: RaffleServiceHolder, private val luckyDrawId: Int) : suspend () -> HttpResult<LuckyDrawMyReward> {
    override suspend fun invoke(): HttpResult<LuckyDrawMyReward> = holder.api.myReward(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to luckyDrawId)))
}
