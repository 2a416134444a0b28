/*
 * Lets the customer pick a new slot for an order in a bottom sheet. onViewCreated parses the order
 * from the arguments, wires the calendar, the time grid and the buttons, then loads the shown
 * month. HealerBookingViewModel answers through timesLiveData with the times to list and the days
 * to mark, and month changes or day taps ask it again. The order must parse before anything else
 * runs, because loadMonth reads its healer and price id.
 */
package com.dormeren.app.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking2.HealerBookingViewModel
import app.databinding.CalendarBinding
import app.format.JsonUtils
import app.media.codec.MediaHelper
import app.order.actions.BindingClickHandler
import app.order.actions.CheckableSetter
import app.order.actions.DialogClickListener
import app.wrapper.ClickHandler
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingBottomFragment
import com.dormeren.app.entities.CheckableLong
import com.dormeren.app.ui.order.entity.Order
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A new time for a booked order, picked among the healer's free times: the calendar marks the days
 * that have any (the others can't be picked), a day lists its times, confirm takes the checked one.
 * Arguments: "k_type" (0 moves the session; any other value pays for the new time first) and
 * "k_order_id" (the order as JSON).
 */
class BuyAgainOrChangeDialogFragment : BaseBindingBottomFragment<CalendarBinding>() {

    /**
     * Scoped to this fragment by Koin, so it lives as long as the sheet.
     */
    val viewModel: HealerBookingViewModel by viewModel()

    var type = 0

    lateinit var order: Order

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CalendarBinding =
        CalendarBinding.inflate(inflater, container, false)

    override fun getDialogHeight(): Int? = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = requireArguments().getInt("k_type")
        // A missing argument becomes an empty string. When parsing yields null the sheet closes
        // and none of the wiring below runs, so order is always set by the time loadMonth is
        // reached.
        order = JsonUtils.fromJson(requireArguments().getString("k_order_id").orEmpty(), Order::class.java) ?: return dismiss()
        binding.calendarViewModel = viewModel
        // The grid has four columns. singleMode keeps at most one time checked, so confirm has a
        // single time to take.
        binding.availableTimeList.grid(4).setup {
            t = MediaHelper(8)
            singleMode = true
            addType<CheckableLong>(R.layout.item_select_availability_time)
            onChecked(CheckableSetter(this, 0))
            onClick(R.id.item_select_availability_time, block = BindingClickHandler(this, 0))
        }
        binding.calendarView.setOnCalendarInterceptListener(ClickHandler(this, 0))
        binding.calendarView.setOnMonthChangeListener { year, month -> loadMonth(year, month) }
        binding.calendarView.setOnCalendarSelectListener { viewModel.showTimesForDate(binding.calendarView.selectedCalendar) }
        // One DialogClickListener class serves all four buttons, told apart only by the index 0 to
        // 3.
        binding.confirmButton.setOnClickListener(DialogClickListener(this, 0))
        binding.monthTitle.setOnClickListener(DialogClickListener(this, 1))
        binding.nextButton.setOnClickListener(DialogClickListener(this, 2))
        binding.prevButton.setOnClickListener(DialogClickListener(this, 3))
        // The value destructures into the times for the list and the days to mark. An empty day
        // list skips setSchemeDate, so marks already on the calendar stay.
        viewModel.timesLiveData.observe(viewLifecycleOwner) { (times, days) ->
            binding.availableTimeList.models = times
            if (days.isNotEmpty()) binding.calendarView.setSchemeDate(days.associateBy { it.toString() })
        }
        // The first load uses the month the calendar shows on opening; later months arrive through
        // the month change listener.
        loadMonth()
    }

    /** The healer's free times for the order's session in the shown month. */
    private fun loadMonth() = loadMonth(binding.calendarView.curYear, binding.calendarView.curMonth)

    /** The healer's free times for the order's session in the given month. */
    private fun loadMonth(year: Int, month: Int) = viewModel.loadMonthTimes(
        year, order.healer, order.sessionItemPriceId.orEmpty(), month
    )
}
