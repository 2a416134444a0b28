/*
 * Connects the month calendar widget and the session list to ScheduleCalendarViewModel through
 * data binding, click listeners and event-bus observers. Day picks and the first setup both write
 * selectedDay and selectedMonth as epoch seconds of local midnight. Everything tied to the view
 * uses viewLifecycleOwner, and the binding is cleared in onDestroyView, so binding may only be
 * read between onCreateView and onDestroyView.
 */
package com.dormeren.app.ui.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.callback.ActionCallback
import app.databinding.CalendarBinding2
import app.databinding.ScheduleCalendarBinding
import app.schedule.calendar.CalendarNavClickKind
import app.schedule.calendar.CalendarNavClickListener
import app.schedule.calendar.OrderRemovalKind
import app.schedule.calendar.OrderRemovalObserver
import app.schedule.calendar.ScheduleActionHandler
import app.schedule.calendar.ScheduleActionHandlerKind
import com.dormeren.app.R
import com.dormeren.app.base.BaseFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import schedule.ScheduleCalendarViewModel
import java.time.LocalDate
import java.time.ZoneId

/**
 * The calendar page of the schedule: a month calendar (arrows move it, the title opens the year
 * view) and below it the sessions of the chosen day. Picking a day loads its month (once) and
 * shows that day's sessions; a deleted order or an ended live leaves the list.
 */
class ScheduleCalendarFragment : BaseFragment() {
    /** Null while the fragment has no view. */
    var _binding: ViewDataBinding? = null

    /** Throws NullPointerException while the fragment has no view. */
    val binding: CalendarBinding2 get() = _binding!! as CalendarBinding2

    /**
     * Koin scopes the view model to this fragment, so it outlives a recreated view but not the
     * fragment.
     */
    val viewModel: ScheduleCalendarViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        val binding = ScheduleCalendarBinding(inflater.inflate(R.layout.fragment_schedule_calendar, container, false))
        // LiveData used in the layout is observed with the view's lifecycle, so updates stop once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // linear() gives the list a vertical LinearLayoutManager; setup creates its adapter and
        // hands the configuration to ScheduleActionHandler.
        binding.list.linear().setup(ScheduleActionHandler(this, ScheduleActionHandlerKind.SETUP_LIST))
        binding.nextButton.setOnClickListener(CalendarNavClickListener(this, CalendarNavClickKind.NEXT))
        binding.prevButton.setOnClickListener(CalendarNavClickListener(this, CalendarNavClickKind.PREV))
        binding.layer.setOnClickListener(CalendarNavClickListener(this, CalendarNavClickKind.TOGGLE))
        // The calendar's year, month and day become epoch seconds of local midnight in the
        // device's zone; every day of one month yields the same selectedMonth, the epoch second of
        // that month's 1st.
        binding.calendar.setOnCalendarSelectListener {
            val picked = binding.calendar.selectedCalendar
            val zone = ZoneId.systemDefault()
            val day = LocalDate.of(picked.year, picked.month, picked.day)
            viewModel.selectedDay.set(day.atStartOfDay(zone).toEpochSecond())
            viewModel.selectedMonth.set(day.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond())
        }
        // Both events carry a String id; the observers follow the view lifecycle, so they stop
        // when the view is destroyed.
        LiveEventBus.get("k_order_deleted", String::class.java)
            .observe(viewLifecycleOwner, OrderRemovalObserver(this, OrderRemovalKind.BY_ORDER_ID))
        LiveEventBus.get("k_live_deleted", String::class.java)
            .observe(viewLifecycleOwner, OrderRemovalObserver(this, OrderRemovalKind.BY_CHANNEL_ID))
        // The days of the loaded months that hold sessions are marked on the calendar.
        viewModel.markedDays.observe(viewLifecycleOwner, Observer { ActionCallback(this, 3).invoke(it) })
        // The month of the selected day (today at first) is loaded at once.
        val zone = ZoneId.systemDefault()
        // selectedDay already holds epoch seconds; it is turned back into a local date only to
        // find its month's first day, so the 15th becomes the 1st at local midnight.
        val today = java.time.Instant.ofEpochSecond(viewModel.selectedDay.get()).atZone(zone).toLocalDate()
        viewModel.selectedMonth.set(today.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not held while the fragment lives on,
        // for example on the back stack.
        _binding = null
    }
}
