/*
 * Backs order screens with suspend calls that each wrap one request object in
 * orderRepository.execute, or goodsRepository.execute for tracking numbers, and turn the result
 * into data, null or a Boolean. Failures are reported through showLoading(false, message) or a
 * toast. downloadPdf, openPdf and loadOrderDetails share one file naming rule, "<orderId>.pdf",
 * and a successful deletion is announced on the "k_order_deleted" event bus channel.
 */
package app.order.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics2.Analytics
import app.dispatch.DownloadViewModel
import app.dispatch.showInfoToast
import app.goods.BindTrackingNumberJob
import app.goods.GoodsServiceHolder
import app.media2.MediaCache
import app.order.api.FetchOrderCoroutine
import app.order.api.OrderDetailFetch
import app.order.api.OrderIdRequestCoroutine
import app.order.api.OrderListFetch
import app.order.api.OrderRepository
import app.order.api.SinceIdListFetch
import app.order.model.OrderFilter
import app.profile.ui.UserSession
import com.dormeren.app.entities.DataPager
import com.dormeren.app.feat.goods.entity.BindTrackingNumber
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.order.entity.OrderListRequest
import com.dormeren.app.ui.reports.entity.ReportOrderDetails
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderViewModel (
    private val orderRepository: OrderRepository,
    private val goodsRepository: GoodsServiceHolder

) : DownloadViewModel() {

    /**
     * The file at pdfUrl is saved as "<orderId>.pdf", the name openPdf() looks for.
     */
    fun downloadPdf(pdfUrl: String, orderId: String) {
        val fileName = "${orderId}.pdf"
        viewModelScope.launch {
            // Launched in viewModelScope, so downloadPdf returns before the download finishes and
            // the work is bound to the ViewModel's lifetime.
            startDownload(pdfUrl, fileName)
        }
    }

    override fun openPdf(
        context: Context, orderId: String
    ): Boolean {
        // Maps the order id to the same file name downloadPdf saves under; for example, order
        // "A12" opens "A12.pdf".
        return super.openPdf(context, "$orderId.pdf")
    }

    suspend fun fetchOrderPager(): DataPager<Order>? {
        // No loading state is shown before this call; on failure the message goes to
        // showLoading(false, ...) and null is returned instead of result.data.
        val result = orderRepository.execute(SinceIdListFetch(
            orderRepository,
            null)
        )
        return if (result.resultOk()) {
            result.data
        } else {
            showLoading(false, result.message)
            null
        }
    }

    suspend fun fetchOrderList(
        status: String,
        filter: OrderFilter,
        page: Int
    ): DataPager<Order>? {
        val result = orderRepository.execute(
            OrderListFetch(
                orderRepository,
                OrderListRequest(status, filter.option, page)
            )
        )
        return if (result.resultOk()) {
            result.data
        } else {
            showLoading(false, result.message)
            null
        }
    }

    suspend fun cancelOrder(order: Order): Boolean {
        showLoading()
        val orderId = order.orderId
        val result = orderRepository.execute(FetchOrderCoroutine(orderRepository, orderId))
        return if (result.resultOk()) {
            // Analytics are sent only after a successful request, and the event name depends on
            // who cancels: if the order's healer equals UserSession.userGuid the event is
            // healer_cancel_session, otherwise it is user_cancel_session, and both carry the order
            // id.
            if (order.healer == UserSession.userGuid) {
                Analytics.trackEvent(
                    "healer_cancel_session",
                    mapOf("order_id" to orderId),
                    true
                )
            } else {
                Analytics.trackEvent(
                    "user_cancel_session",
                    mapOf("order_id" to orderId),
                    true
                )
            }
            showLoading(false)
            true
        } else {
            showLoading(false, result.message)
            false
        }
    }

    suspend fun deleteOrder(orderId: String): Boolean {
        val result = orderRepository.execute(OrderIdRequestCoroutine(orderRepository, orderId))
        // shouldToastError() decides on its own, apart from resultOk(), whether the message is
        // shown, so a failure can return false without any message.
        if (result.shouldToastError()) {
            showLoading(false, result.message)
        }
        if (result.resultOk()) {
            // The deleted id is posted only on success, so observers of "k_order_deleted" receive
            // it once the repository call has succeeded.
            LiveEventBus.get("k_order_deleted", Any::class.java).post(orderId)
        }
        return result.resultOk()
    }

    suspend fun loadOrderDetails(orderId: String): ReportOrderDetails? {
        val result = orderRepository.execute(OrderDetailFetch(orderRepository, orderId))
        if (result.shouldToastError()) {
            showLoading(false, result.message)
        }
        val order = result.data
        // The local PDF check runs only when details came back; with null data no progress update
        // is made.
        if (order != null) {
            val file = File(MediaCache.orderPdfDir(), "${order.orderId}.pdf")
            val pdfExists = file.exists()
            // Hand the local PDF state over on the main thread
            withContext(Dispatchers.Main) {
                // Passes 1.0f when "<orderId>.pdf" already exists in MediaCache.orderPdfDir(),
                // otherwise -1.0f.
                updateProgress(if (pdfExists) 1.0f else -1.0f)
            }
        }
        return result.data
    }

    suspend fun bindTrackingNumber(
        order: Order,
        trackingNumber: String
    ): Boolean {
        // This goods request is moved onto Dispatchers.IO here, while the order calls above run on
        // whatever dispatcher the caller uses.
        val result = withContext(Dispatchers.IO) {
            goodsRepository.execute(
                BindTrackingNumberJob(
                    goodsRepository,
                    BindTrackingNumber(order.orderId, trackingNumber)
                )
            )
        }
        if (result.shouldToastError()) {
            // Errors go to showInfoToast rather than showLoading, and a null message shows
            // nothing.
            result.message?.let { message ->
                showInfoToast(message)
            }
        }
        return result.resultOk()
    }


}
