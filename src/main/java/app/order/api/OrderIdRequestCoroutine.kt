package app.order.api

import app.network.ApiRequests

class OrderIdRequestCoroutine(
    val repository: OrderRepository,
    val joint: String,
) {
    /**
     * Sends joint under the order_id key, the same body shape as the fetch call.
     */
    suspend operator fun invoke() = repository.requireApiService().requestOrderId(ApiRequests.toJsonRequestBody(mapOf("order_id" to joint)))
}
