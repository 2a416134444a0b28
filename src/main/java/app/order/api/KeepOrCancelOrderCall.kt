/*
 * Wraps a keep-or-cancel request as a suspend function; invoking it sends the given order through
 * the repository's API.
 */
package app.order.api

import com.dormeren.app.ui.order.entity.KeepOrCancelOrder
import com.helper.base.network.HttpResult

class KeepOrCancelOrderCall(val repository: OrderRepository, val order: KeepOrCancelOrder) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = repository.api.keepOrCancel(order)
}
