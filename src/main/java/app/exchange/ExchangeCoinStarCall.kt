/*
 * Each invocation wraps amount in a one-field JSON body and posts it through getStarNumber,
 * handing back the server's HttpResult as it came.
 */
package app.exchange

import app.network.ApiRequests
import app.number.PayMethodRepository
import com.dormeren.app.feat.billing.entity.ExchangeCoinToStarResult
import com.helper.base.network.HttpResult

/** Exchanges the given amount of coins for stars; the amount is sent as "number". */
class ExchangeCoinStarCall(val repository: PayMethodRepository, val amount: Int) : suspend () -> HttpResult<ExchangeCoinToStarResult> {
    override suspend fun invoke() = repository.api.getStarNumber(ApiRequests.toJsonRequestBody(mapOf("number" to amount)))
}
