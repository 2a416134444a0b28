package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** The host opens (1) or closes (0) a prepared draw. */
class RaffleActionRequest(private val holder: RaffleServiceHolder, private val luckyDrawId: Int, private val open: Int) : suspend () -> HttpResult<Any> {
    override suspend fun invoke(): HttpResult<Any> = holder.api.prepare(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to luckyDrawId, "open" to open)))
}
