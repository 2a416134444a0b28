/*
 * Edits an existing partner or creates a new one, depending on whether a "k_guid" argument is
 * present. Both view models come from the activity in App.activityRef when there is one, so the
 * partner list is read from shared state. In edit mode the title bar turns red with a delete menu.
 * The matching partner is then looked up in AlleriaViewModel.partners and passed to
 * EditPartnerViewModel.bindPartner. Create mode binds null instead. After that, the click
 * listeners, the gender list and the observers are attached, and the binding gets the view model.
 */
package com.dormeren.app.ui.alleria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import app.databinding.InputPanelBinding as ActivityCreateProfileBinding
import app.dispatch.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prediction.EditPartnerViewModel
import app.alleria.EditPartnerClickListener
import app.alleria.EditPartnerPickerCallback
import app.alleria.GenderPickerSetup
import app.mirelia.AlleriaViewModel
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class EditPartnerFragment : BaseBindingFragment<ActivityCreateProfileBinding>() {
    private val viewModel: EditPartnerViewModel by App.activityRef?.get()?.viewModel<EditPartnerViewModel>()
        ?: viewModel<EditPartnerViewModel>()
    private val partnerViewModel: AlleriaViewModel by App.activityRef?.get()?.viewModel<AlleriaViewModel>()
        ?: viewModel<AlleriaViewModel>()
    /**
     * An empty value means create mode. It is filled from the arguments in onViewCreated, before
     * any listener is attached.
     */
    var partnerGuid = ""

    /** The partner editor's view model, for the click and picker callbacks. */
    fun partnerViewModel(): EditPartnerViewModel = viewModel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ActivityCreateProfileBinding = ActivityCreateProfileBinding.inflate(
        inflater,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle or key both become an empty string, so they take the create branch.
        arguments?.getString("k_guid").orEmpty().also { partnerGuid = it }
        if (partnerGuid.isNotEmpty()) {
            binding.titleBar.setTitle(getString(R.string.edit_profile))
            binding.titleBar.setMenuEnable(true)
            binding.titleBar.setMenuText(getString(R.string.delete))
            binding.titleBar.setMenuTextColor(resources.getColor(R.color.c_red_dark))
            val editViewModel = viewModel
            val secondaryViewModel = partnerViewModel
            // When the list has no value yet or no id matches, bindPartner receives null, the same
            // as in create mode.
            val partner = secondaryViewModel.partners.value
                ?.firstOrNull { it.partnerId == partnerGuid }
                ?.copyValue()
            editViewModel.bindPartner(partner)
        } else {
            viewModel.bindPartner(null)
        }
        // The menu button's listener is set in both modes, but its delete text is set only in edit
        // mode.
        binding.titleBar.menuButton.setOnClickListener(EditPartnerClickListener(this, 0))
        binding.secondLabel.setOnClickListener(EditPartnerClickListener(this, 1))
        binding.fourthLabel.setOnClickListener(EditPartnerClickListener(this, 2))
        binding.firstLabel.setOnClickListener(EditPartnerClickListener(this, 3))
        binding.containerLayout.setOnClickListener(EditPartnerClickListener(this, 4))
        val rv = binding.genderRecyclerView
        rv.linear()
        rv.divider(R.drawable.divider_1px_white_40)
        rv.setup(GenderPickerSetup(this, 0))
        observeViewModel(viewModel)
        viewModel.partnerEvent.observe(viewLifecycleOwner, ObserverDispatcher(this, 14))
        viewModel.userFlow.observe(
            viewLifecycleOwner, Observer(EditPartnerPickerCallback(this, 0))
        )
        // Set last, after bindPartner has run in either branch.
        binding.setViewModel(viewModel)
    }
}
