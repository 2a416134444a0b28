/*
 * Shows the phone-binding flow in a bottom sheet. It adds the number entry page as a child
 * fragment and points that page's click callback back at this sheet. It then watches the shared
 * view model's phoneState so the observer can switch pages. The view model belongs to the
 * activity, so values typed here outlive the sheet.
 */
package com.dormeren.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bind.BindPhoneViewModel
import app.chart.coroutines.ClickActionLambda
import app.databinding.DialogFragmentRootBinding
import app.settings.actions.PhoneDialogObserver
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingBottomFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that binds a new phone number, showing the number page (EditPhoneInputFragment); once a
 * code is sent the code page is pushed over it (PhoneDialogObserver kind 1). Its country code click
 * runs [dismissAction] and then closes the sheet (ClickActionLambda kind 4).
 */
class EditPhoneNumberBottomDialog : BaseBindingBottomFragment<DialogFragmentRootBinding>() {

    /** Run before the sheet closes for a country code pick; the opening screen sets it. */
    var dismissAction: (() -> Unit)? = null

    /** Shared with the activity, so the account screen sees the number and country code typed here. */
    private val viewModelLazy = viewModel<BindPhoneViewModel>(ownerProducer = { requireActivity() })

    /**
     * Resolved on the first call. The owner producer calls requireActivity, which throws if the
     * sheet is not attached, so call this only from onViewCreated or later.
     */
    fun viewModel(): BindPhoneViewModel = viewModelLazy.value

    val viewBinding: DialogFragmentRootBinding get() = binding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentRootBinding =
        DialogFragmentRootBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel())
        // The tag lookup stops a recreated sheet from stacking a second entry page over the one
        // the child manager restored.
        val existing = childFragmentManager.findFragmentByTag("EditPhoneInputFragment")
        if (existing == null) {
            val fragment = EditPhoneInputFragment()
            fragment.clickCallback = ClickActionLambda(this, fragment, 4)
            childFragmentManager.beginTransaction()
                .add(R.id.dialogRoot, fragment, "EditPhoneInputFragment")
                .commit()
        } else if (existing is EditPhoneInputFragment) {
            // A restored child is a new instance that lacks the callback, so it is pointed at this
            // sheet again.
            existing.clickCallback = ClickActionLambda(this, existing, 4)
        }
        // Bound to the view lifecycle, so the observer goes away with the view and a recreated
        // view adds only one.
        viewModel().phoneState.observe(viewLifecycleOwner, PhoneDialogObserver(this, 1))
    }
}
