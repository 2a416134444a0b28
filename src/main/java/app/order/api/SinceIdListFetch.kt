package app.order.api

import app.network.ApiRequests

/**
 * Sends "since_id" as a JSON body; both the list and its items may be null.
 */
suspend fun OrderRepository.fetchSinceIdList(sinceId: String): BaseResponse<MutableList<ProductPrepaidOrder?>?> =
    api.fetchSinceIdList(
        ApiRequests.toJsonRequestBody(
            mapOf("since_id" to sinceId)
        )
    )
