package app.order.api

import com.dormeren.app.ui.order.entity.AddOrderRequest

class AddOrderCoroutine(
    val repository: OrderRepository,
    val request: AddOrderRequest
) {
    /**
     * Posts the request as given. Any API failure propagates to the caller.
     */
    suspend operator fun invoke() = repository.requireApiService().addOrder(request)
}
