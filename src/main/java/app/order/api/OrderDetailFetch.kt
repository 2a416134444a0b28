package app.order.api

import app.network.ApiRequests

/**
 * Sends the id as a JSON body under the key "order_id"; the response data may be null.
 */
suspend fun OrderRepository.fetchOrderDetail(orderId: String): BaseResponse<Triple<OrderExt?, PayInfoExt, List<ProductInfo>>?> =
    api.fetchOrderDetail(
        ApiRequests.toJsonRequestBody(
            mapOf("order_id" to orderId)
        )
    )
