/*
 * Posts raffle/join with raffle_id as the only JSON field; the reply's data is typed only as Any.
 */
package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** Joins the user to the draw. */
class RaffleWinnersRequest(private val owner: RaffleServiceHolder, private val luckyDrawId: Int) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = owner.api.join(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to luckyDrawId)))
}
