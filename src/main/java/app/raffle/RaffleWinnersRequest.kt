package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** Joins the draw. */
class RaffleWinnersRequest(private val holder: RaffleServiceHolder, private val luckyDrawId: Int) : suspend () -> HttpResult<Any> {
    override suspend fun invoke(): HttpResult<Any> = holder.api.join(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to luckyDrawId)))
}
