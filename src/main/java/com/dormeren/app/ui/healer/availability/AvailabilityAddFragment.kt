package com.dormeren.app.ui.healer.availability

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.databinding.PickerScreenBinding
import app.healer.report.AvailabilityViewModel
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The page that adds or edits one availability time set (its ranges and how it repeats), opened
 * over the calendar. The view model is the activity's, so the set chosen there is the one edited.
 */
class AvailabilityAddFragment : BaseBindingFragment<PickerScreenBinding>() {

    private val viewModelLazy = activityViewModel<AvailabilityViewModel>()

    fun viewModel(): AvailabilityViewModel = viewModelLazy.value

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DataBindingUtil.inflate<PickerScreenBinding>(inflater, R.layout.fragment_availability_add, container, false)

    override fun setupViews() {
        binding.setViewModel(viewModel())
        observeViewModel(viewModel())
    }
}
