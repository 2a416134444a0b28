/*
 * Defers a single order-detail request until invoked, then posts the order id as a JSON body
 * through the repository's API.
 */
package app.order.api

import app.network.ApiRequests
import com.dormeren.app.ui.reports.entity.ReportOrderDetails
import com.helper.base.network.HttpResult

class OrderDetailFetch(val repository: OrderRepository, val orderId: String) : suspend () -> HttpResult<ReportOrderDetails> {
    override suspend fun invoke(): HttpResult<ReportOrderDetails> =
    repository.api.fetchOrderDetail(
        ApiRequests.toJsonRequestBody(
            mapOf("order_id" to orderId)
        )
    )
}
