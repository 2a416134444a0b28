/*
 * Backs the order report form: the note, an optional file and video, and the selected order live
 * in observable fields. submitReport uploads each kind of attachment in turn on the IO dispatcher
 * and copies the returned values onto a SendOrderReportRequest, which it then sends. A failed
 * upload stops it before sending. On success it posts the order on the event bus and tracks an
 * analytics event. fetchResultData runs an order query on the IO dispatcher and returns its data.
 */
package app.healer.report

import com.dormeren.app.App
import androidx.databinding.ObservableField
import app.analytics2.Analytics
import app.base.BaseViewModel
import app.dispatch.showInfoToast
import app.order.api.OrderRepository
import app.upload.UploadRepository
import format.formatFileSize
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.order.entity.SendOrderReportRequest
import com.helper.base.network.HttpResult
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderReportViewModel(orderRepository: OrderRepository, fileRepository: UploadRepository) : BaseViewModel() {

    val fileRepository: UploadRepository
    val orderRepository: OrderRepository
    val reportNote: ObservableField<String> = ObservableField()
    val attachFile: ObservableField<File> = ObservableField()
    val attachVideo: ObservableField<LocalMedia> = ObservableField()
    val selectedOrder: ObservableField<Order> = ObservableField()

    /**
     * 300 * 1024 * 1024 = 314,572,800 bytes.
     */
    val maxFileSize: Long = 300L * 1024 * 1024 // 300MB

    init {
        this.orderRepository = orderRepository
        this.fileRepository = fileRepository
        formatFileSize(this.maxFileSize)
    }

    suspend fun fetchResultData(text: String?): Any? {
        val result = withContext(Dispatchers.IO) { OrderStringCallContinuation(this@OrderReportViewModel, text)() } as HttpResult<*>
        // A toast is shown only when shouldToastError is true and a non-null message exists; the
        // data is returned either way and may be null.
        if (result.shouldToastError()) {
            val message = result.message
            if (message != null) {
                showInfoToast(message)
            }
        }
        return result.data
    }

    /**
     * Returns false without switching loading on when no order is selected. Otherwise uploads run
     * in a fixed order (images, then the file, then the video), and each runs only when that
     * attachment is present.
     */
    suspend fun submitReport(attaches: ArrayList<LocalMedia>?): Boolean {
        val order = this.selectedOrder.get()
        if (order == null) {
            return false
        }
        val request = SendOrderReportRequest(order.orderId, this.reportNote.get())
        this.setLoading(true)
        // An empty list counts as no images, so attachImg is left unset.
        if (attaches != null && !attaches.isEmpty()) {
            val uploaded = withContext(Dispatchers.IO) { UploadMediaListContinuation(attaches, this@OrderReportViewModel)() } as List<String>?
            if (uploaded == null) {
                this.showError(App.instance.getString(R.string.upload_error))
                return false
            }
            request.attachImg = uploaded
        }
        val attachFile = this.attachFile.get()
        if (attachFile != null) {
            val files = withContext(Dispatchers.IO) { UploadFileContinuation(this@OrderReportViewModel, attachFile)() } as List<String>?
            if (files == null || files.isEmpty()) {
                this.showError(App.instance.getString(R.string.upload_error))
                return false
            }
            // Only the first returned value is kept for the single file. Its size is the local
            // file's length in bytes.
            request.attachFile = files.first()
            request.attachFileSize = attachFile.length()
        }
        val attachVideo = this.attachVideo.get()
        if (attachVideo != null) {
            val uploaded = withContext(Dispatchers.IO) { UploadMediaContinuation(this@OrderReportViewModel, attachVideo)() } as List<String>?
            if (uploaded == null || uploaded.isEmpty()) {
                this.showError(App.instance.getString(R.string.upload_error))
                return false
            }
            request.attachVideo = uploaded
        }
        val result = withContext(Dispatchers.IO) { SendOrderReportContinuation(this@OrderReportViewModel, request)() } as HttpResult<*>
        // The error display and the success branch are checked separately from the same result.
        if (result.shouldToastError()) {
            this.showError(result.message)
        }
        if (result.resultOk()) {
            LiveEventBus.get("k_service_order_refresh_status", Any::class.java).post(order)
            val orderId = order.orderId
            Analytics.trackEvent("healer_create_report_success", mapOf("order_id" to orderId), true)
        }
        // Loading is cleared here; on the upload-failure returns above, showError clears it.
        this.setLoading(false)
        // A failed send returns false after loading has been cleared.
        return result.resultOk()
    }
}
