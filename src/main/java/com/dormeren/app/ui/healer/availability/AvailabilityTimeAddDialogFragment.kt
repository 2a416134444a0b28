package com.dormeren.app.ui.healer.availability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.databinding.TimePickerBinding2
import app.healer.report.AvailabilityViewModel
import com.dormeren.app.R
import com.dormeren.app.base.SimpleBottomDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The sheet that picks one time range (start and end) of the set being edited; the range is the
 * view model's editingTime, set before the sheet opens.
 */
class AvailabilityTimeAddDialogFragment : SimpleBottomDialog<TimePickerBinding2>() {

    val viewModel: AvailabilityViewModel by activityViewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DataBindingUtil.inflate<TimePickerBinding2>(inflater, R.layout.dialog_availability_time_add, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setSettings(viewModel)
    }
}
