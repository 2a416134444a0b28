/*
 * Holds a healer's free times for one month and the booking calls built on them. loadMonthTimes
 * fetches the times for a month and price, fills slotsByDay and posts the days that have any.
 * showTimesForDate then posts one day's times from that same fetch, so loadMonthTimes must run
 * first. resetScheduleTime, bookGroupSession, queryHealer and load each call the server through a
 * repository's execute and show the server message on failure.
 */
package app.booking2

import androidx.databinding.ObservableLong
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.healer.HealerQuery
import app.healer.network.HealerRepository
import app.live.network.LiveRoomService
import app.network.ApiClient
import app.network.ApiRequests
import app.order.api.HealerAvailableTimeCoroutine
import app.order.api.OrderRepository
import app.order.api.resetScheduleTime
import com.dormeren.app.entities.CheckableLong
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.healer.entity.PriceConfiguration
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.order.entity.HealerAvailableTimeRequest
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.order.entity.ResetScheduleTimeRequest
import com.haibin.calendarview.Calendar
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

/**
 * Booking a healer: the free times of a month in the calendar, a session moved to another time,
 * and a group session booked (with a coupon or not); sessions are booked as [HealingViewModel] books them.
 */
class HealerBookingViewModel(
    @JvmField val healerRepository: HealerRepository,
    orderRepository: OrderRepository,
) : HealingViewModel(healerRepository, orderRepository) {
    /** A booking's outcome: booked, or the server's message. */
    class BookGroupSessionUiState(val booked: Boolean, val message: String?)

    /** The shown month's first day, in epoch seconds. */
    @JvmField
    val monthStart = ObservableLong()

    /** The free times (of the chosen day) and the days of the month that have any. */
    @JvmField
    val timesLiveData = MutableLiveData<Pair<List<CheckableLong>, List<Calendar>>>()

    /** The group session [load] fetched. */
    @JvmField
    val session = MutableLiveData<Broadcast>()

    /**
     * Holds the last fetched month's free times in epoch seconds; showTimesForDate reads only this
     * list, so it stays empty until a month has loaded.
     */
    private var monthTimes: List<Long> = emptyList()

    /** The shown month's free times by day (the epoch second of the day's local midnight). */
    val slotsByDay = HashMap<Long, List<Long>>()

    /**
     * Uses the device's time zone, the same zone loadMonthTimes uses for the month's bounds.
     */
    private fun day(seconds: Long): LocalDate = Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate()

    /** Loads the healer's free times for the price [priceId] in [month] (1-12) of [year]. */
    fun loadMonthTimes(year: Int, guid: String, priceId: String, month: Int) {
        val first = YearMonth.of(year, month)
        val zone = ZoneId.systemDefault()
        monthStart.set(first.atDay(1).atStartOfDay(zone).toEpochSecond())
        /**
         * The range is two epoch seconds: this month's first local midnight and the next month's;
         * plusMonths carries month 12 into January of the following year.
         */
        val range = listOf(monthStart.get(), first.plusMonths(1).atDay(1).atStartOfDay(zone).toEpochSecond())
        viewModelScope.launch {
            val result = orderRepository.execute { HealerAvailableTimeCoroutine(orderRepository, HealerAvailableTimeRequest(guid, priceId, range)).invoke() }
            // On failure, the previous month's times, slots and days stay in place.
            if (!result.resultOk()) return@launch showError(result.message)
            monthTimes = result.data.orEmpty().flatMap { it.timeList }
            slotsByDay.clear()
            // Each key is a time's local midnight, so two times on the same day share one list.
            slotsByDay.putAll(monthTimes.groupBy { day(it).atStartOfDay(zone).toEpochSecond() })
            // distinct keeps one Calendar per day, in the order the times were returned.
            val days = monthTimes.map { day(it) }.distinct().map { Calendar(it.year, it.monthValue, it.dayOfMonth) }
            // Posts the days with an empty time list, since no day has been picked yet after a
            // month loads.
            timesLiveData.value = Pair(emptyList(), days)
        }
    }

    /** The free times of [date]; the days stay as they are (an empty list leaves them). */
    fun showTimesForDate(date: Calendar) {
        // Compares local dates, so a late-evening time belongs to the device's local day whatever
        // its UTC day is.
        val times = monthTimes.filter { day(it) == LocalDate.of(date.year, date.month, date.day) }.map { CheckableLong(it) }
        timesLiveData.value = Pair(times, emptyList())
    }

    /** Moves [order]'s session to [time] (epoch seconds). */
    suspend fun resetScheduleTime(order: Order?, time: Long): Boolean {
        if (order == null) return false
        showLoading(true)
        val result = orderRepository.execute { orderRepository.resetScheduleTime(ResetScheduleTimeRequest(order.orderId, time)) }
        showLoading(false)
        if (!result.resultOk()) showError(result.message)
        // The caller gets both the shown failure message and the false return; a null order
        // returns false without a request or loading.
        return result.resultOk()
    }

    /** Books a seat in the group session [live], paid less [coupon]'s discount when given. */
    suspend fun bookGroupSession(live: SimpleBroadcast?, coupon: Coupon?, source: String?): BookGroupSessionUiState? {
        if (live == null) return null
        showLoading(true)
        val result = healerRepository.execute {
            healerRepository.api.bookGroupSession(mapOf("channel_id" to live.channelId, "coupon_id" to coupon?.couponId, "source" to source))
        }
        showLoading(false)
        if (!result.resultOk()) {
            showError(result.message)
            return BookGroupSessionUiState(false, result.message)
        }
        // Marks the session as booked and adds one to its booking count on the same object, so the
        // shown session matches without a reload.
        live.bookStatus = 1
        live.bookNum += 1
        return BookGroupSessionUiState(true, result.message)
    }

    /** The prices [healerId] sets for [sessionType] (all kinds when null); null when refused. */
    suspend fun queryHealer(sessionType: HealerQuery?, healerId: String?): PriceConfiguration? {
        // A null sessionType is sent as a null type, and a null healerId is sent as an empty
        // query_id.
        val body = ApiRequests.toJsonRequestBody(mapOf("type" to sessionType?.type, "query_id" to healerId.orEmpty()))
        val result = healerRepository.execute { healerRepository.api.priceConfiguration(body) }
        if (!result.resultOk()) showError(result.message)
        // Returns result.data whether or not the call succeeded, after showing any failure
        // message.
        return result.data
    }

    /** Fetches the group session [channelId] into [session]. */
    fun load(channelId: String) {
        viewModelScope.launch {
            // Builds a new LiveRoomService on every call instead of keeping one.
            val service = ApiClient.createService(LiveRoomService::class.java)
            val result = healerRepository.execute { service.fetchChannel(ApiRequests.toJsonRequestBody(mapOf("channel_id" to channelId))) }
            if (result.resultOk()) session.value = result.data else showError(result.message)
        }
    }
}
