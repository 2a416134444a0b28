/*
 * Sends a prepared SendOrderReportRequest through the order repository's request wrapper. The
 * result is returned untyped, and OrderReportViewModel casts it to HttpResult.
 */
package app.healer.report

import app.order.api.sendOrderReport
import com.dormeren.app.ui.order.entity.SendOrderReportRequest

internal class SendOrderReportContinuation(private val viewModel: OrderReportViewModel, private val request: SendOrderReportRequest) {
    suspend operator fun invoke(): Any? {
        val repository = viewModel.orderRepository
        return repository.request { repository.sendOrderReport(this.request) }
    }
}
