/*
 * Holds a prepared order-list request and, each time it is invoked, fetches one page of orders
 * through the repository's API.
 */
package app.order.api

import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.order.entity.OrderListRequest
import com.helper.base.network.HttpResult

class OrderListFetch(val repository: OrderRepository, val request: OrderListRequest) : suspend () -> HttpResult<DataPager<Order>> {
    override suspend fun invoke() = repository.api.fetchOrders(request)
}
