/*
 * Posts raffle/confirm with a JSON body of raffle_id and status, both sent as given; the reply's
 * data is typed only as Any.
 */
package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** The host's answer to a prepared draw: 1 starts it, 0 cancels it. */
class RaffleActionRequest(private val owner: RaffleServiceHolder, private val luckyDrawId: Int, private val status: Int) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = owner.api.confirm(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to luckyDrawId, "status" to status)))
}
