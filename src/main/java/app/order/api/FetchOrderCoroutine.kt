package app.order.api

import app.network.ApiRequests

class FetchOrderCoroutine(
    val repository: OrderRepository,
    val joint: String
) {
    /**
     * Sends joint under the order_id key as a JSON body.
     */
    suspend operator fun invoke() = repository.requireApiService().fetchOrder(ApiRequests.toJsonRequestBody(mapOf("order_id" to joint)))
}
