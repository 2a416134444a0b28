/*
 * Loads one order for the report screen and closes the screen when none comes back. Otherwise it
 * fills the binding and the view model's selected order, then shows the client's birth date and
 * time.
 */
package app.healer.handlers

import app.databinding.OrderBinding
import com.dormeren.app.R
import com.dormeren.app.ui.healer.CreateReportActivity
import app.media2.DateFormats
import java.time.LocalDateTime
import java.time.ZoneOffset
import com.dormeren.app.ui.order.entity.Order
import kotlinx.coroutines.CoroutineScope

class LoadOrderCoroutine(
    private val activity: CreateReportActivity,
    private val orderId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The result is cast to Order, so a non-null value of another type fails here.
        val order = activity.viewModel.fetchResultData(orderId) as Order?
        if (order == null) {
            activity.finish()
            return
        }

        val binding = activity.binding as OrderBinding
        binding.order = order
        activity.viewModel.selectedOrder.set(order)
        binding.titleBar.title = order.title

        // A birthdateUTC string wins; only when it is null is dateOfBirth read as epoch seconds in
        // UTC, so 0 gives 1970-01-01 00:00.
        val dateTime = order.userInfo.birthdateUTC?.let(DateFormats::parseLocalDateTime)
            ?: LocalDateTime.ofEpochSecond(order.userInfo.dateOfBirth, 0, ZoneOffset.UTC)

        binding.labelOne.text = activity.getString(
            R.string.order_create_report_birthday,
            dateTime.format(DateFormats.getDateFormatter())
        )

        binding.labelThree.text = activity.getString(
            R.string.order_create_report_time,
            dateTime.format(DateFormats.getTimeFormatter())
        )
    }
}
