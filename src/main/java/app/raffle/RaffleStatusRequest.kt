/*
 * Posts raffle/my-reward with raffle_id as the only JSON field; the reply is the user's
 * LuckyDrawMyReward for that draw.
 */
package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** The user's result in the draw. */
class RaffleStatusRequest(private val owner: RaffleServiceHolder, private val luckyDrawId: Int) : suspend () -> HttpResult<com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawMyReward> {
    override suspend fun invoke() = owner.api.myReward(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to luckyDrawId)))
}
