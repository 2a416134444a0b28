/*
 * Wraps order creation as a suspend function value: each invoke sends the stored AddOrderRequest,
 * unchanged, through the repository's API service.
 */
package app.order.api

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.order.entity.CreateOrderResponse

import com.dormeren.app.ui.order.entity.AddOrderRequest

class AddOrderCoroutine(
    val repository: OrderRepository,
    val request: AddOrderRequest
) : suspend () -> HttpResult<CreateOrderResponse> {
    override suspend operator fun invoke(): HttpResult<CreateOrderResponse> = repository.requireApiService().addOrder(request)
}
