/*
 * Chooses which composable renders a report order's details, and every branch receives the same
 * details and view model.
 */
package app.callbacks

import androidx.compose.runtime.Composable

import app.analytics2.DrawableUtils
import app.order.viewmodel.OrderViewModel
import app.ui.EventBus
import com.dormeren.app.ui.reports.entity.ReportOrderDetails

/**
 * Draws order details content; [kind] 0 and 1 use [DrawableUtils], any other value uses [EventBus].
 */
class OrderDetailsLambda(
    private val details: ReportOrderDetails,
    private val orderViewModel: OrderViewModel,
    private val kind: Int
) {
    @Composable operator fun invoke() {
        // Kinds 0 and 1 draw identical content, and every other value, including negatives, falls
        // through to EventBus.ReportDetailsContent.
        when (kind) {
            0 -> DrawableUtils.ReportOrderDetailsContent(details, orderViewModel)
            1 -> DrawableUtils.ReportOrderDetailsContent(details, orderViewModel)
            else -> EventBus.ReportDetailsContent(details, orderViewModel)
        }
    }
}
