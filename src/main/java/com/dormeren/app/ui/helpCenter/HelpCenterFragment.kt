package com.dormeren.app.ui.helpCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.helpCenter.entity.HelpCenter
import databinding.FragmentHelpCenterBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import recycler.setupAdapter
import recycler.space
import recycler.update
import app.feedback3.SysSettingsViewModel

class HelpCenterFragment : BaseBindingFragment<FragmentHelpCenterBinding>() {
    private val viewModel: SysSettingsViewModel by activityViewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHelpCenterBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before settingsData is observed, or the first update has nothing
        // to fill.
        binding.recyclerView.space(vertical = 15)
            .setupAdapter {
                add<HelpCenter>(R.layout.item_layout_help_center)
            }
        observeViewModel(viewModel)
        viewModel.settingsData.observe(viewLifecycleOwner) {
            // faq may be null, and that null is passed on to update unchanged.
            binding.recyclerView.update(it?.faq)
        }
        // Runs on every view creation, so returning to this screen fetches again.
        viewModel.fetchSettings()
        binding.primaryButton.setOnClickListener {
            requireActivity().showContactUsDialog()
        }
    }
}
