/*
 * A bottom sheet whose root binding hosts child pages in R.id.dialogRoot. It adds
 * EditEmailInputFragment once and routes the view model's loading state and messages through
 * observeViewModel. Each emailState change goes to EmailResultObserver.
 */
package com.dormeren.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bind.BindEmailViewModel
import app.databinding.DialogFragmentRootBinding
import app.settings.actions.EmailResultObserver
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingBottomFragment
import com.dormeren.app.ui.profile.EditEmailInputFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that binds a new e-mail address: the address page first; once a code is mailed to it
 * the code page is pushed over it (EmailResultObserver kind 1).
 */
class EditEmailDialogFragment : BaseBindingBottomFragment<DialogFragmentRootBinding>() {

    /** Shared with the activity, so the pages shown inside see the address sent from here. */
    val viewModel: BindEmailViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentRootBinding =
        DialogFragmentRootBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        // After recreation the child manager restores the page under this tag, so the check keeps
        // a second copy from being added on top.
        if (childFragmentManager.findFragmentByTag("EditEmailInputFragment") == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.dialogRoot, EditEmailInputFragment(), "EditEmailInputFragment")
                .commit()
        }
        // The view model is activity-scoped, so a value left from an earlier sheet reaches this
        // observer as soon as it starts.
        viewModel.emailState.observe(viewLifecycleOwner, EmailResultObserver(this, 1))
    }
}
