/*
 * Calls fetchOrder with the joint string sent as order_id in a JSON body, making a new request on
 * every invoke.
 */
package app.order.api

import com.helper.base.network.HttpResult

import app.network.ApiRequests

class FetchOrderCoroutine(
    val repository: OrderRepository,
    val joint: String
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = repository.requireApiService().fetchOrder(ApiRequests.toJsonRequestBody(mapOf("order_id" to joint)))
}
