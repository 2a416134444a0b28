package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** Reads one draw. */
class RaffleDetailRequest(private val holder: RaffleServiceHolder, private val luckyDrawId: Int) : suspend () -> HttpResult<Any> {
    override suspend fun invoke(): HttpResult<Any> = holder.api.detail(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to luckyDrawId)))
}
