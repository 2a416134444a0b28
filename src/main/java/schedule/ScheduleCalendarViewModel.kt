/*
 * Keeps loaded months in a map and derives two views from it: the days to mark across all loaded
 * months, and the sessions of the selected day. loadMonth fetches a range, stores it under its
 * start, rebuilds the marks and then refreshes the day; refreshSelectedDay also runs on its own.
 * Every day boundary uses the device's default time zone.
 */
package schedule

import androidx.databinding.ObservableLong
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.ApiRequests
import app.order.api.OrderRepository
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.schedule.entity.CalendarEventSet
import com.dormeren.app.ui.schedule.viemodel.`ScheduleViewModel$selectedDay$1`
import com.dormeren.app.ui.schedule.viemodel.`ScheduleViewModel$selectedMonth$1`
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The schedule calendar: the sessions of each month shown ([loadedMonths], by the month's start in
 * epoch seconds) and those of the chosen day ([selectedDayEvents]).
 */
class ScheduleCalendarViewModel(@JvmField val orderRepository: OrderRepository) : BaseViewModel() {
    /**
     * Keyed by the range start given to loadMonth, so loading the same start again replaces that
     * month's list.
     */
    @JvmField
    val loadedMonths = HashMap<Long, List<Order>>()
    @JvmField
    val selectedDayEvents = MutableLiveData<List<Order>>(emptyList())
    /** The days of the loaded months that hold sessions (each day's start), which the calendar marks. */
    @JvmField
    val markedDays = MutableLiveData<List<CalendarEventSet>>(emptyList())
    /**
     * Starts at today's local midnight, in epoch seconds.
     */
    @JvmField
    val selectedDay: ObservableLong = `ScheduleViewModel$selectedDay$1`(this, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond())
    /** Setting it loads the month (once) and refreshes the day. */
    @JvmField
    val selectedMonth: ObservableLong = `ScheduleViewModel$selectedMonth$1`(this)

    /** Loads the sessions from [start] to [end] (epoch seconds) as the month [start]. */
    fun loadMonth(start: Long, end: Long) {
        viewModelScope.launch {
            val result = orderRepository.execute {
                orderRepository.api.scheduleList(ApiRequests.toJsonRequestBody(mapOf("date_range" to listOf(start, end))))
            }
            showLoading(false)
            // On failure the error message is shown, and the stored months, the marks and the day
            // list stay as they were.
            if (!result.resultOk()) return@launch showError(result.message)
            loadedMonths[start] = result.data.orEmpty()
            val zone = ZoneId.systemDefault()
            // The marks are rebuilt from every loaded month, not just the new one. A session at
            // 15:30 local time is grouped under that day's 00:00 in epoch seconds, and each group
            // becomes one CalendarEventSet.
            markedDays.value = loadedMonths.values.flatten().groupBy { Instant.ofEpochSecond(it.scheduleTime).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond() }
                .map { CalendarEventSet(it.key, it.value) }
            refreshSelectedDay()
        }
    }

    /** Shows the sessions of the chosen day. */
    fun refreshSelectedDay() {
        val zone = ZoneId.systemDefault()
        val day = Instant.ofEpochSecond(selectedDay.get()).atZone(zone).toLocalDate()
        // Compares local dates, so a session at 23:59 belongs to that day and one at 00:00 belongs
        // to the next. postValue lets this run from any thread.
        selectedDayEvents.postValue(loadedMonths.values.flatten().filter { Instant.ofEpochSecond(it.scheduleTime).atZone(zone).toLocalDate() == day })
    }
}
