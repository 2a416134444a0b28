/*
 * Runs an OrderIdQueryCoroutine through the order repository's request with the given key. A null
 * key is sent as an empty string.
 */
package app.healer.report

import app.order.api.OrderIdQueryCoroutine

internal class OrderStringCallContinuation(private val viewModel: OrderReportViewModel, private val key: String?) {
    suspend operator fun invoke(): Any? {
        val repository = viewModel.orderRepository
        return repository.request { OrderIdQueryCoroutine(repository, this.key.orEmpty())() }
    }
}
