/*
 * Calls requestOrderId with the joint string sent as order_id in a JSON body, exposing the call as
 * a suspend function value.
 */
package app.order.api

import com.helper.base.network.HttpResult

import app.network.ApiRequests

class OrderIdRequestCoroutine(
    val repository: OrderRepository,
    val joint: String,
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = repository.requireApiService().requestOrderId(ApiRequests.toJsonRequestBody(mapOf("order_id" to joint)))
}
