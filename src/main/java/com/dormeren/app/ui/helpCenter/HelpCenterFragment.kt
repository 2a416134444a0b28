/*
 * Lists help-center entries and loads them through the activity-wide SysSettingsViewModel. The
 * list is configured before the observer is attached, and the fetch runs after, so the first
 * result has a set-up list to land in.
 */
package com.dormeren.app.ui.helpCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.helpCenter.entity.HelpCenter
import app.databinding.ContactListBinding
import app.dispatch.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.ui.support.HelpCenterLambda
import app.feedback3.SysSettingsViewModel
import app.dispatch2.ClickDispatcher

class HelpCenterFragment : BaseBindingFragment<ContactListBinding>() {
    val viewModel: SysSettingsViewModel by activityViewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ContactListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // linear() sets the layout manager before setup binds the item handling.
        binding.recyclerView.linear().setup(HelpCenterLambda(this))
        observeViewModel(viewModel)
        // A null list leaves the shown items unchanged.
        viewModel.settingsData.observe(viewLifecycleOwner, ObserverDispatcher(this, 16))
        // Runs on every view creation, so coming back to this screen fetches again.
        viewModel.fetchSettings()
        binding.primaryButton.setOnClickListener(ClickDispatcher(this, 10))
    }
}
