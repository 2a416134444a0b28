/*
 * A Retrofit interface of suspend POST calls that each return an HttpResult. Typed request objects
 * are serialized by the converter, while RequestBody parameters take JSON the caller has built.
 * Several methods share a path, so it is the path, not the method name, that says which endpoint a
 * call reaches.
 */
package app.order.api

import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.order.entity.AddOrderRequest
import com.dormeren.app.ui.order.entity.CreateOrderResponse
import com.dormeren.app.ui.feedback.entity.Feedback
import com.dormeren.app.ui.order.entity.FeedbackRequest
import com.dormeren.app.ui.order.entity.KeepOrCancelOrder
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.order.entity.OrderListRequest
import com.dormeren.app.ui.order.entity.SendOrderReportRequest
import com.dormeren.app.ui.reports.entity.ReportOrderDetails
import com.helper.base.network.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Service orders (booked sessions): the members OrderRepository's callers reach through api /
 * requireApiService().
 */
interface OrderApi {
    @POST("order/add-order")
    suspend fun addOrder(@Body request: AddOrderRequest): HttpResult<CreateOrderResponse>

    @POST("order/order-list")
    suspend fun fetchOrders(@Body request: OrderListRequest): HttpResult<DataPager<Order>>

    /**
     * Posts to order/cancel-order and reads no typed data from the reply.
     */
    @POST("order/cancel-order")
    suspend fun fetchOrder(@Body body: RequestBody): HttpResult<Any>

    /**
     * Posts to order/delete-order; the reply is likewise untyped.
     */
    @POST("order/delete-order")
    suspend fun requestOrderId(@Body body: RequestBody): HttpResult<Any>

    @POST("order/keep-or-cancel")
    suspend fun keepOrCancel(@Body order: KeepOrCancelOrder): HttpResult<Any>

    @POST("order/send-report")
    suspend fun sendOrderReport(@Body request: SendOrderReportRequest): HttpResult<Any>

    /**
     * Same path as fetchOrders, but here the caller chooses the body's fields.
     */
    @POST("order/order-list")
    suspend fun fetchSinceIdList(@Body body: RequestBody): HttpResult<DataPager<Order>>

    /**
     * A third entry to order/order-list, with the same raw body and reply as the one above.
     */
    @POST("order/order-list")
    suspend fun fetchSinceOrders(@Body body: RequestBody): HttpResult<DataPager<Order>>

    @POST("order/query")
    suspend fun queryOrder(@Body body: RequestBody): HttpResult<Order>

    /**
     * Identical to queryOrder: same path, same body and same reply type.
     */
    @POST("order/query")
    suspend fun lookupOrder(@Body body: RequestBody): HttpResult<Order>

    /**
     * Unlike the list calls, the reply is a plain list rather than a pager.
     */
    @POST("order/date-range-list")
    suspend fun ordersByDateRange(@Body body: RequestBody): HttpResult<List<Order>>

    @POST("order/detail")
    suspend fun fetchOrderDetail(@Body body: RequestBody): HttpResult<ReportOrderDetails>

    /**
     * The items come back untyped, and the data may be null.
     */
    @POST("order/healer-orders")
    suspend fun healerSince(@Body body: RequestBody): HttpResult<MutableList<Any>?>

    @POST("order/feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): HttpResult<Any>

    /** The order's feedback: its healer, and the score and comment once the client rated it. */
    @POST("order/get-feedback")
    suspend fun getFeedback(@Body body: RequestBody): HttpResult<Feedback>

    @POST("healer/available-time")
    suspend fun healerAvailableTime(@Body request: com.dormeren.app.ui.order.entity.HealerAvailableTimeRequest): HttpResult<List<com.dormeren.app.ui.order.entity.HealerAvailableTime>>

    @POST("order/schedule-list")
    suspend fun scheduleList(@Body body: RequestBody): HttpResult<List<Order>>

    @POST("order/reset-schedule-time")
    suspend fun resetScheduleTime(@Body request: com.dormeren.app.ui.order.entity.ResetScheduleTimeRequest): HttpResult<Any>
}
