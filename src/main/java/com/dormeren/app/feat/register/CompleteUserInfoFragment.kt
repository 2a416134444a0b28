/*
 * Shows the profile completion form in a ComposeView and passes it two view models. The login view
 * model is shared with the host activity, and the form view model is shared with the parent
 * fragment. Once the view exists, the form view model is handed to observeViewModel.
 */
package com.dormeren.app.feat.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.R
import androidx.compose.ui.platform.ComposeView

import com.dormeren.app.base.BaseFragment

import app.profile.ProfileFormViewModel
import app.login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompleteUserInfoFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every screen in it shares one login state.
     */
    private val viewModel: LoginViewModel by activityViewModel()

    /**
     * Scoped to the parent fragment; requireParentFragment throws if this fragment has no parent
     * fragment.
     */
    private val uiState: ProfileFormViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // False leaves window insets unconsumed, so other views still receive them.
            setTag(R.id.consume_window_insets_tag, false)
            setContent { ProfileForm(viewModel, uiState) }
        }
    }

    override fun onViewCreated(
        view : View,
        savedInstanceState : Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        observeViewModel(uiState)

    }

}
