/*
 * Sends one keep-or-cancel request for an order through OrderRepository. The request is wrapped in
 * showLoading() calls, and the repository result becomes a Boolean. On failure, the result's
 * message is passed to showLoading.
 */
package app.order.viewmodel

import app.base.BaseViewModel
import com.dormeren.app.ui.order.entity.KeepOrCancelOrder
import app.order.api.KeepOrCancelOrderCall
import app.order.api.OrderRepository

class KeepOrCancelOrderUseCase(
    private val orderRepository: OrderRepository
) : BaseViewModel() {

    suspend fun keepOrCancel(
        order: KeepOrCancelOrder
    ): Boolean {
        showLoading()
        val result = orderRepository.execute(
            KeepOrCancelOrderCall(
                orderRepository,
                order
            )
        )
        return if (result.resultOk()) {
            showLoading(false)
            true
        } else {
            showLoading(false, result.message)
            false
        }
    }
}
