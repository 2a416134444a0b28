/*
 * Binds the shared view model to the time picker layout and sends the label and button clicks to
 * AvailabilityTimeDialogClickListener. It also copies the tab choice into currentTab, so the
 * layout can switch pickers.
 */
package com.dormeren.app.ui.healer.availability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.databinding.TimePickerBinding2
import app.healer.report.AvailabilityViewModel
import availability.AvailabilityTimeDialogClickListener
import com.google.android.material.tabs.TabLayout
import com.dormeren.app.R
import com.dormeren.app.base.SimpleBottomDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The sheet that picks one time range (start and end) of the set being edited; the range is the
 * view model's editingTime, set before the sheet opens.
 */
class AvailabilityTimeAddDialogFragment : SimpleBottomDialog<TimePickerBinding2>() {

    /**
     * activityViewModel gives the same instance the add page uses, so editingTime set there is the
     * range shown here.
     */
    val viewModel: AvailabilityViewModel by activityViewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DataBindingUtil.inflate<TimePickerBinding2>(inflater, R.layout.dialog_availability_time_add, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setSettings(viewModel)
        // The first view removes the range being edited; the button goes on to the end time, then saves.
        binding.startLabel.setOnClickListener(AvailabilityTimeDialogClickListener(this, 0))
        binding.actionButton.setOnClickListener(AvailabilityTimeDialogClickListener(this, 1))
        // The tabs pick the picker shown: 0 the start, 1 the end.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only a change of tab writes currentTab. Adding the listener does not fire for the
            // tab already selected, so currentTab keeps its earlier value until the user switches
            // tabs.
            override fun onTabSelected(tab: TabLayout.Tab) { viewModel.currentTab.value = tab.position }
            // Leaving or reselecting a tab changes nothing.
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
