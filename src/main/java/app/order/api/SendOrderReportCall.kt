/*
 * Extension that forwards an order report request to the repository's API.
 */
package app.order.api

import com.dormeren.app.ui.order.entity.SendOrderReportRequest

suspend fun OrderRepository.sendOrderReport(request: SendOrderReportRequest) =
    api.sendOrderReport(request)
