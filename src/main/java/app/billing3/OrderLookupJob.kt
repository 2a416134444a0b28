package app.billing3

import app.network.ApiRequests

/**
 * Queries an order by its [orderId].
 */
class OrderLookupJob(
    private val owner: BillingServiceHolder2,
    private val orderId: String
) {
    /**
     * Resolves the API through the holder's companion, which casts the lazy service to OrderApi.
     */
    suspend operator fun invoke(): Any {
        val api = BillingServiceHolder2.resolveApi(owner)
        val body = ApiRequests.toJsonRequestBody(
            mapOf("order_id" to orderId)
        )
        return api.getOrder(body)
    }
}
