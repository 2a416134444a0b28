/*
 * Checks one order's status by wrapping its id in a single-key JSON body and posting it to the
 * billing API.
 */
package app.billing3

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.payment.entity.RechargeCreditResult

import app.network.ApiRequests

/**
 * Queries an order by its [orderId].
 */
class OrderLookupJob(
    private val owner: BillingServiceHolder2,
    private val orderId: String
) {
    suspend operator fun invoke(): HttpResult<RechargeCreditResult> {
        val api = BillingServiceHolder2.resolveApi(owner)
        // For example, orderId "A1" becomes a body with order_id = "A1"; no other fields are sent.
        val body = ApiRequests.toJsonRequestBody(
            mapOf("order_id" to orderId)
        )
        return api.checkOrderStatus(body)
    }
}
