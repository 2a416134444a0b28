/*
 * Sets up the editing page for one time set: the range list, the weekday and month-day pickers
 * checked from timeSet, the interval pickers, and the save and repeat clicks. Everything reads and
 * writes the activity-scoped AvailabilityViewModel, so the calendar and the time dialog see the
 * same edits.
 */
package com.dormeren.app.ui.healer.availability

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.compose.callback.DispatchLambda
import app.databinding.PickerScreenBinding
import app.healer.report.AvailabilityViewModel
import app.live.config.RepeatOptions
import app.ui.dialog.MenuItem
import availability.AvailabilityAddListeners
import availability.AvailabilityClickHandler
import availability.AvailabilityMenuPopupWindow
import availability.TimeSelectionSetup
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * The page that adds or edits one availability time set (its ranges and how it repeats), opened
 * over the calendar. The view model is the activity's, so the set chosen there is the one edited.
 */
class AvailabilityAddFragment : BaseBindingFragment<PickerScreenBinding>() {

    private val viewModelLazy = activityViewModel<AvailabilityViewModel>()

    fun viewModel(): AvailabilityViewModel = viewModelLazy.value

    /** The repeat choices (never, weekly, every x days, monthly) the frequency row's menu offers. */
    val menus: List<MenuItem> get() = RepeatOptions.repeatOptions

    /** The repeat menu; a picked choice becomes the edited set's frequency type. */
    val menuPopup = lazy { AvailabilityMenuPopupWindow(requireContext(), DispatchLambda(this, 23)) }

    /**
     * DataBindingUtil is used so the layout's variables can be set. attachToParent is false
     * because the fragment system adds the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DataBindingUtil.inflate<PickerScreenBinding>(inflater, R.layout.fragment_availability_add, container, false)

    override fun setupViews() {
        binding.setViewModel(viewModel())
        // The set's time ranges with the add row after them; the weekdays (1 Monday .. 7 Sunday)
        // and the month days (1 .. 31) a weekly or monthly set repeats on, checked from the set.
        val set = viewModel().timeSet.value
        binding.secondaryList.linear().setup(AvailabilityAddListeners(this, 0))
        // shortWeekdays is indexed by Calendar constants, SUNDAY at 1 to SATURDAY at 7. So day % 7
        // + SUNDAY maps 1 (Monday) to 2, 6 to 7 and 7 (Sunday) to 1.
        val weekNames = DateFormatSymbols.getInstance().shortWeekdays
        // timeSet is read once, above. A null set, or one of another frequency type, leaves every
        // row unchecked.
        val weekdays = ArrayList((1..7).map { day ->
            MenuItem(day, weekNames[day % 7 + Calendar.SUNDAY]).apply { checked = set?.frequencyType == 1 && day in set.frequencyValue }
        })
        binding.weeklyPicker.linear().setup(TimeSelectionSetup(1, weekdays))
        // Month days are checked only for frequency type 3, from the same frequencyValue list the
        // weekly rows use.
        val monthDays = ArrayList((1..31).map { day ->
            MenuItem(day, day.toString()).apply { checked = set?.frequencyType == 3 && day in set.frequencyValue }
        })
        binding.monthDayList.grid(7).setup(TimeSelectionSetup(0, monthDays))
        // Every n days, every n months.
        binding.hourPicker.minValue = 1
        // minValue 1 keeps an interval of zero from being picked. The pickers allow every 1 to 30
        // days and every 1 to 12 months.
        binding.hourPicker.maxValue = 30
        binding.minutePicker.minValue = 1
        binding.minutePicker.maxValue = 12
        // Save, and the repeat choice.
        binding.actionButton.setOnClickListener(AvailabilityClickHandler(this, 0))
        binding.contentFrame.setOnClickListener(AvailabilityClickHandler(this, 1))
        observeViewModel(viewModel())
    }
}
