/*
 * Receives values observed by the availability screen, and the kind chosen at construction decides
 * how each value is handled. Kind 0 takes a DeleteAvailableTimeSet, shows loading and runs a
 * delete request through the view model's load with an ActionCallback. Any other kind takes a list
 * of DayAvailableTimeSet and turns each entry's belongDay into a colored date on the calendar
 * view. It then reloads the list when the view model has no time set history. Unit is returned in
 * every case to meet the Function1 contract.
 */
package availability

import com.dormeren.app.ui.healer.availability.AvailabilityFragment
import com.dormeren.app.ui.healer.availability.entity.DayAvailableTimeSet
import com.dormeren.app.ui.healer.availability.entity.DeleteAvailableTimeSet
import app.databinding.CalendarBinding4
import app.callback.ActionCallback
import app.network.ApiRequests
import com.helper.base.network.HttpResult
import app.healer.report.DeleteAvailableTimeContinuation
import java.util.Calendar
import java.util.LinkedHashMap

class AvailabilityDataObserver(
    val fragment: AvailabilityFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        when (kind) {
            0 -> {
                // A null value is ignored, so no loading indicator and no request are started.
                val data = t as DeleteAvailableTimeSet?
                if (data != null) {
                    val viewModel = fragment.viewModel
                    viewModel.showLoading()
                    viewModel.load(
                        { ApiRequests.toApiResult(DeleteAvailableTimeContinuation(viewModel, data)() as HttpResult<*>) },
                        ActionCallback(viewModel, 16),
                    )

                }
            }

            else -> {
                val data = t as List<DayAvailableTimeSet>
                // The map capacity is at least 16. For example, 5 days gives 16 and 40 days gives
                // 40. A LinkedHashMap keeps the entries in the list's order.
                val schemeMap = data.size
                    .let { if (it < 16) 16 else it }
                    .let { LinkedHashMap<String, com.haibin.calendarview.Calendar>(it) }

                for (instance in data) {
                    val belongDay = instance.belongDay
                    val tsCal = Calendar.getInstance()
                    // belongDay is in seconds, so it is multiplied by 1000 to get milliseconds
                    // (1700000000 becomes 1700000000000). The fields are then read in the device's
                    // default time zone.
                    tsCal.timeInMillis = belongDay * 1000
                    val schemeDate =
                        com.haibin.calendarview.Calendar()
                    schemeDate.year = tsCal.get(Calendar.YEAR)
                    // Calendar.MONTH counts from 0, so adding 1 turns January from 0 into 1.
                    schemeDate.month = tsCal.get(Calendar.MONTH) + 1
                    schemeDate.day = tsCal.get(Calendar.DAY_OF_MONTH)
                    // Marker color for days that have available time
                    schemeDate.schemeColor = -6974165
                    // Entries that produce the same key overwrite earlier ones, so each key holds
                    // one date.
                    schemeMap.put(schemeDate.toString(), schemeDate)
                }

                val binding = fragment.binding!! as CalendarBinding4
                // All collected dates are handed to the calendar view in one call after the loop.
                binding.calendarView.setSchemeDate(schemeMap)
                val viewModel = fragment.viewModel
                val items = viewModel.timeSetsHistory.value
                // The list is reloaded only when the history is null or empty, so a list that
                // already has items is left as it is.
                if (items.isNullOrEmpty()) {
                    fragment.refreshList()
                }
            }
        }
        return Unit
    }
}
