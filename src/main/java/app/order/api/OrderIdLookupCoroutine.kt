/*
 * Calls lookupOrder with the stored order id wrapped as order_id in a JSON body, once per invoke
 * of the instance.
 */
package app.order.api

import app.network.ApiRequests

class OrderIdLookupCoroutine(
    val repository: OrderRepository,
    val orderId: String
) {
    suspend operator fun invoke() = repository.requireApiService()
        .lookupOrder(
            ApiRequests.toJsonRequestBody(
                mapOf("order_id" to orderId)
            )
        )
}
