/*
 * Keeps a healer's calendar of free time sets in epoch seconds of local midnights, using the zone
 * captured at construction. loadMonth fetches one month, fills setsByDay by each day's belongDay,
 * then calls refresh, which shows the selected day's sets from that map. saveTimeSet sends the set
 * being edited with its ranges, clears the map and reloads the shown month.
 */
package app.healer.report

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.healer.network.HealerRepository
import app.healer.network.fetchByDateRange
import app.healer.network.setAvailableTimes
import com.dormeren.app.ui.healer.availability.entity.AvailableTime
import com.dormeren.app.ui.healer.availability.entity.AvailableTimeSet
import com.dormeren.app.ui.healer.availability.entity.DayAvailableTimeSet
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The healer's free times: the month's days with free time in the calendar, the sets of the chosen
 * day, and one set being edited ([timeSet], its ranges in [timeSlots], one range in [editingTime]).
 */
class AvailabilityViewModel(@JvmField val repository: HealerRepository) : BaseViewModel() {
    private val zone = ZoneId.systemDefault()
    /**
     * Local midnight of day as epoch seconds; every day key and range bound in this class comes
     * from here.
     */
    private fun dayStart(day: LocalDate) = day.atStartOfDay(zone).toEpochSecond()

    /** The chosen day, the shown month and tomorrow, each in epoch seconds. */
    @JvmField
    val selectedDate = ObservableLong(dayStart(LocalDate.now()))
    @JvmField
    val currentTime = ObservableLong(dayStart(LocalDate.now().withDayOfMonth(1)))
    @JvmField
    val tomorrowStart = ObservableLong(dayStart(LocalDate.now().plusDays(1)))
    @JvmField
    val limitUrgentOrder = ObservableBoolean()
    @JvmField
    val dailyInterval = MutableLiveData(1)
    @JvmField
    val weeklyInterval = MutableLiveData(1)
    @JvmField
    val timeSet = MutableLiveData<AvailableTimeSet?>()
    @JvmField
    val timeSlots = MutableLiveData<List<AvailableTime>>(emptyList())
    @JvmField
    val editingTime = MutableLiveData<AvailableTime?>()
    /** The time picker's tab: 0 the start, 1 the end. */
    @JvmField
    val currentTab = MutableLiveData(0)
    /** The month's days with free time, and the sets of all of them. */
    @JvmField
    val monthDays = MutableLiveData<List<DayAvailableTimeSet>>()
    @JvmField
    val timeSets = MutableLiveData<List<AvailableTimeSet>>()
    /** The sets of the chosen day. */
    @JvmField
    val timeSetsHistory = MutableLiveData<List<AvailableTimeSet>>()
    @JvmField
    val setsByDay = LinkedHashMap<Long, List<AvailableTimeSet>>()

    /** Starts editing [set], or a new set from tomorrow when null. */
    fun applyTimeSet(set: AvailableTimeSet?) {
        val edited = set ?: AvailableTimeSet(startDate = tomorrowStart.get())
        timeSet.value = edited
        timeSlots.value = edited.timeSlotList
        // Only the matching frequency type carries an interval: type 2 with intervalValue 3 gives
        // daily 3 and weekly 1, and any other type sets both to 1.
        dailyInterval.value = if (edited.frequencyType == 2) edited.intervalValue else 1
        weeklyInterval.value = if (edited.frequencyType == 3) edited.intervalValue else 1
    }

    /** Starts editing the range [time], or a new one when null. */
    fun startEditingTime(time: AvailableTime?) {
        editingTime.value = time ?: AvailableTime(newAddition = true)
        currentTab.value = 0
    }

    /** Saves the edited set with its ranges; true when the server took it. */
    suspend fun saveTimeSet(): Boolean {
        val set = timeSet.value ?: return false
        // The edited ranges overwrite the set's own list, so the request carries what the editor
        // shows.
        set.timeSlotList = timeSlots.value.orEmpty()
        val result = repository.execute { repository.setAvailableTimes(set) }
        showLoading(false)
        if (!result.resultOk()) {
            showError(result.message)
            return false
        }
        // Cleared because loadMonth only overwrites days the server returns, so a day the save
        // emptied would otherwise keep its old sets.
        setsByDay.clear()
        loadMonth(currentTime.get())
        // true comes back before the month reload finishes, since loadMonth only launches it.
        return true
    }

    /** Loads the free days of the month that holds [time] (epoch seconds). */
    fun loadMonth(time: Long) {
        // Any time maps to the first of its month, e.g. the 15th gives the 1st; the request spans
        // that midnight up to the next month's first midnight.
        val first = Instant.ofEpochSecond(time).atZone(zone).toLocalDate().withDayOfMonth(1)
        currentTime.set(dayStart(first))
        viewModelScope.launch {
            val result = repository.execute { repository.fetchByDateRange(dayStart(first), dayStart(first.plusMonths(1))) }
            if (!result.resultOk()) return@launch showError(result.message)
            val days = result.data.orEmpty()
            // refresh finds a day only when belongDay equals the local-midnight seconds that
            // selectedDate holds; days from earlier months stay in the map.
            days.forEach { setsByDay[it.belongDay] = it.list }
            // A repeating set appears on several days; this keeps it once.
            timeSets.value = days.flatMap { it.list }.distinctBy { it.id }
            monthDays.value = days
            refresh(false)
        }
    }

    /** Shows the sets of the chosen day. */
    fun refresh(loading: Boolean) {
        showLoading(loading)
        timeSetsHistory.value = setsByDay[selectedDate.get()].orEmpty()
    }
}
