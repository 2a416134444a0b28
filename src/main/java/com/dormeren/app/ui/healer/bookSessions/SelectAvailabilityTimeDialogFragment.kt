/*
 * Full-height bottom dialog that shows a calendar of bookable dates for one healer and price.
 * onViewCreated reads the guid and price id from the arguments and dismisses the dialog if either
 * is empty; otherwise it wires the navigation buttons and the month and date listeners. The view
 * model's loadMonthTimes runs on resume and on each month change. Each timesLiveData emission then
 * marks the available dates on the calendar and picks the date to select and scroll to.
 */
package com.dormeren.app.ui.healer.bookSessions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking2.HealerBookingViewModel
import com.dormeren.app.base.SimpleBottomDialog
import app.databinding.CalendarBinding
import com.haibin.calendarview.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val k_guid = "k_guid"
private const val k_price_id = "k_price_id"

class SelectAvailabilityTimeDialogFragment : SimpleBottomDialog<CalendarBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CalendarBinding {
        return CalendarBinding.inflate(layoutInflater, container, false)
    }

    override fun getDialogHeight(): Int? = ViewGroup.LayoutParams.MATCH_PARENT

    private val viewModel: HealerBookingViewModel by viewModel()
    // An unused booking repository field (BaseBookingRepository, declared nowhere) left out (can't compile; README)
    private var guid = ""
    private var priceId = ""
    // The time-slot list's adapter (TimeSlotAdapter, declared nowhere) left out (can't compile; README)
    private val spanCount: Int by lazy {
        // Computed on first access and needs the binding. For example, a height of 300 and an item
        // height of 50 give 300 / 50 + 1 = 7. The division is integer division, so the item height
        // must be nonzero.
        val calendarViewHeight = binding.calendarView.mCalendarHeight
        val calendarItemHeight = binding.calendarView.mItemHeight
        calendarViewHeight / calendarItemHeight + 1
    }
    // An unused week-day adapter (WeekViewAdapterHealer, declared nowhere) left out (can't compile; README)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the current month's times are reloaded when the dialog returns
        // to the foreground.
        viewModel.loadMonthTimes(binding.calendarView.curYear, guid, priceId, binding.calendarView.curMonth)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            guid = it.getString(k_guid, "") ?: ""
            priceId = it.getString(k_price_id, "") ?: ""
        }
        // Returning early here leaves no listeners or observer attached; the dialog only
        // dismisses.
        if (guid.isEmpty() || priceId.isEmpty()) {
            dismiss()
            return
        }
        // Exposes the view model to the layout's data-binding expressions.
        binding.calendarViewModel = viewModel
        // The time-slot list's setup through TimeSlotAdapter (declared nowhere) left out (can't compile; README)
        binding.prevButton.setOnClickListener {
            binding.calendarView.scrollToPre()
        }
        binding.calendarView.setOnMonthChangeListener { year, month ->
            viewModel.loadMonthTimes(year, guid, priceId, month)
            // Each month change requests that month's times and resets now to virtualToday()
            // rather than to any selected date.
            binding.now = virtualToday()
        }
        binding.calendarView.setOnCalendarSelectListener {
            viewModel.showTimesForDate(binding.calendarView.selectedCalendar)
            // On a date tap, the view model filters times for that date and the binding's now
            // follows the selection.
            binding.now = binding.calendarView.selectedCalendar
        }
        // dayLayer and todayIcon behave the same way: both clear the selected time text and jump
        // back to the current date.
        binding.dayLayer.setOnClickListener {
            binding.calendarView.selectedTimeText = ""
            binding.calendarView.scrollToCurrent()
        }
        binding.todayIcon.setOnClickListener {
            binding.calendarView.selectedTimeText = ""
            binding.calendarView.scrollToCurrent()
        }
        binding.nextButton.setOnClickListener {
            binding.calendarView.scrollToNext()
        }
        // An empty calendar list changes nothing, so the marks from an earlier emission stay on
        // the view.
        viewModel.timesLiveData.observe(viewLifecycleOwner) { (times, calendars) ->
            if (calendars.isNotEmpty()) {
                val allTimeAvailable = calendars
                // Keyed by Calendar.toString(), so dates whose toString() matches collapse into
                // one entry (the last one wins). The lookup of today below uses the same string
                // form.
                val schemeDates = mutableMapOf<String, Calendar>()
                allTimeAvailable.forEach {
                    schemeDates[it.toString()] = it
                }

                // Built from the calendar view's current year, month and day.
                val today = Calendar(binding.calendarView.curYear, binding.calendarView.curMonth, binding.calendarView.curDay)
                val currentDate = virtualToday()
                // If today is an available date, it is selected. Otherwise, when today compares
                // later than virtualToday(), virtualToday() is chosen, and in all other cases
                // today is chosen.
                val selected = schemeDates[today.toString()] ?: if (today > currentDate) currentDate else today
                // The marks are set before scrolling and selecting, so the chosen date's month is
                // shown already marked.
                binding.calendarView.setSchemeDate(schemeDates)
                binding.calendarView.scrollToCalendar(selected.year, selected.month, selected.day)
                binding.calendarView.setSelectedCalendar(selected)
            }
        }
    }

}
