package com.dormeren.app.ui.healer.availability

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.databinding.CalendarBinding4
import app.healer.report.AvailabilityViewModel
import availability.AvailabilityCalendarClickListener
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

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
        observeViewModel(viewModel)
    }

    /** Shows the time sets of the chosen day. */
    fun refreshList() {
        viewModel.refresh(false)
    }
}
