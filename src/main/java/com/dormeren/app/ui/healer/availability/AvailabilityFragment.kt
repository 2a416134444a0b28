/*
 * Wires the calendar's title, paging and add clicks to AvailabilityCalendarClickListener kinds. It
 * turns a picked day into epoch-second values on the shared view model, then either loads that
 * day's month or refreshes its list. Free days come back through monthDays and are marked by
 * AvailabilityDataObserver.
 */
package com.dormeren.app.ui.healer.availability

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.databinding.CalendarBinding4
import app.healer.report.AvailabilityViewModel
import availability.AvailabilityCalendarClickListener
import availability.AvailabilityDataObserver
import availability.AvailabilityListActions
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.time.LocalDate
import java.time.ZoneId

/**
 * The healer's availability calendar: the month with its free days marked and the time sets of
 * the chosen day. The view model is the activity's, shared with the add page and the time dialog.
 */
class AvailabilityFragment : BaseBindingFragment<CalendarBinding4>() {

    val viewModel: AvailabilityViewModel by activityViewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DataBindingUtil.inflate<CalendarBinding4>(inflater, R.layout.fragment_availability, container, false)

    override fun setupViews() {
        binding.setViewModel(viewModel)
        // Kind 1 toggles the year view from the title; 2 and 3 page the month forward and back.
        binding.titleText.setOnClickListener(AvailabilityCalendarClickListener(this, 1))
        binding.nextButton.setOnClickListener(AvailabilityCalendarClickListener(this, 2))
        binding.prevButton.setOnClickListener(AvailabilityCalendarClickListener(this, 3))
        // Kind 0, the title bar's add icon, opens the add page on a new set.
        binding.titleBar.setRightListener(AvailabilityCalendarClickListener(this, 0))
        // The chosen day's sets, each with its edit and delete actions.
        binding.recyclerView.linear().setup(AvailabilityListActions(this, 0))
        // A picked day shows its time sets; a day of another month loads that month first.
        binding.calendarView.setOnCalendarSelectListener {
            val picked = binding.calendarView.selectedCalendar
            val zone = ZoneId.systemDefault()
            // The calendar's months run from 1 to 12, as LocalDate.of expects, so no offset is
            // applied.
            val day = LocalDate.of(picked.year, picked.month, picked.day)
            viewModel.selectedDate.set(day.atStartOfDay(zone).toEpochSecond())
            // Every day of a month gives the same key, the midnight of its first day. currentTime
            // must hold that same form in the same zone, or the comparison never matches and each
            // pick reloads the month.
            val month = day.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond()
            // A pick inside the loaded month skips the month request and only refreshes the day's
            // list.
            if (month != viewModel.currentTime.get()) viewModel.loadMonth(month) else refreshList()
        }
        // The month's days with free time are marked on the calendar.
        viewModel.monthDays.observe(viewLifecycleOwner) { AvailabilityDataObserver(this, 1)(it) }
        observeViewModel(viewModel)
        // The first load uses currentTime as it stands, so the month shown is whatever the view
        // model already held.
        viewModel.loadMonth(viewModel.currentTime.get())
    }

    /** Shows the time sets of the chosen day. */
    fun refreshList() {
        viewModel.refresh(false)
    }
}
