package app.order.api

import app.network.ApiRequests

/**
 * Sends the id as a JSON body under the key "since_id".
 */
suspend fun OrderRepository.fetchOrdersSince(sinceId: String): BaseResponse<List<Order>> =
    api.fetchSinceOrders(
        ApiRequests.toJsonRequestBody(
            mapOf("since_id" to sinceId)
        )
    )
