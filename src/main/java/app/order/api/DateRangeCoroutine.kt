/*
 * Sends a date_range query to the order API, with the two epoch-second bounds placed in a JSON
 * body as a from-to list.
 */
package app.order.api

import app.network.ApiRequests

class DateRangeCoroutine(
    val orderRepository: OrderRepository,
    val epochSecondsFrom: Long,
    val epochSecondsTo: Long
) {
    suspend operator fun invoke() = orderRepository.requireApiService()
        .ordersByDateRange(
            ApiRequests.toJsonRequestBody(
                mapOf("date_range" to listOf(epochSecondsFrom, epochSecondsTo))
            )
        )
}
