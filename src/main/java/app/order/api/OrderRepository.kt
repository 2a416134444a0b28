/*
 * An ApiRequests subclass that creates its OrderApi service once per instance. addOrder runs any
 * given call through execute, and getFeedback wraps the order id as the order_id field of the JSON
 * body.
 */
package app.order.api

import app.network.ApiClient
import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** Service orders; each call helper in this package calls one member of api. */
class OrderRepository : ApiRequests() {
    val api: OrderApi = ApiClient.createService(OrderApi::class.java)

    fun requireApiService() = api

    suspend fun <T> addOrder(method: suspend () -> HttpResult<T>) = execute(method)

    /** The order's feedback (the feedback page's load). */
    suspend fun getFeedback(orderId: String) = execute { api.getFeedback(toJsonRequestBody(mapOf("order_id" to orderId))) }
}
