/*
 * Defers a request for orders since a given id: invoking it puts the nullable id under "since_id"
 * in a JSON body and posts it through the repository.
 */
package app.order.api

import app.network.ApiRequests
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.order.entity.Order
import com.helper.base.network.HttpResult

class OrderSinceFetch(val repository: OrderRepository, val sinceId: String?) : suspend () -> HttpResult<DataPager<Order>> {
    override suspend fun invoke(): HttpResult<DataPager<Order>> =
    repository.api.fetchSinceOrders(
        ApiRequests.toJsonRequestBody(
            mapOf("since_id" to sinceId)
        )
    )
}
