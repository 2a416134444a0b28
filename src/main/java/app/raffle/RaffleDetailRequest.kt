/*
 * Posts raffle/detail with raffle_id as the JSON body's only field and returns that draw in the
 * same shape as a channel's current one.
 */
package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** One draw by its id. */
class RaffleDetailRequest(private val owner: RaffleServiceHolder, private val luckyDrawId: Int) : suspend () -> HttpResult<com.dormeren.app.ui.live.luckyDraw.entity.CurrentLuckyDraw> {
    override suspend fun invoke() = owner.api.detail(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to luckyDrawId)))
}
