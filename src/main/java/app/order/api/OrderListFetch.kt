package app.order.api

import com.dormeren.app.ui.order.entity.OrderListRequest

/**
 * Passes the request object straight to the API without wrapping it in a JSON body.
 */
suspend fun OrderRepository.fetchOrderList(request: OrderListRequest) = api.fetchOrders(request)
