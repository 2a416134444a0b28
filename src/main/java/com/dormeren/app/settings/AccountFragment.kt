/*
 * Inflates the account settings layout and fills the e-mail and phone rows from UserSession's user
 * LiveData. Both rows send clicks to AccountClickListener, and a "k_local" result from the parent
 * fragment manager goes to UiCallbackLambda. bindPhone shows EditPhoneNumberBottomDialog in the
 * child fragment manager, guarded by its tag, with ClickActionLambda as its dismiss action.
 */
package com.dormeren.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bind.BindPhoneViewModel
import app.chart.coroutines.ClickActionLambda
import app.flow4.UiCallbackLambda
import app.profile.ui.UserSession
import app.settings.actions.AccountClickListener
import com.dormeren.app.R
import com.dormeren.app.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Account settings: the signed-in user's e-mail and phone number. The e-mail row opens
 * EditEmailDialogFragment (AccountClickListener kind 1), the phone row the phone sheet (kind 0).
 * A country code picked in NationCodeFragment ("k_local") reopens the phone sheet with it
 * (UiCallbackLambda kind 9).
 */
class AccountFragment : BaseFragment() {

    /** Shared with the activity, so the phone sheet and its pages see the same number and code. */
    val viewModelLazy = viewModel<BindPhoneViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With !!, a layout lacking either id fails here at once instead of on a later click.
        val emailRow = view.findViewById<TextView>(R.id.emailRow)!!
        val phoneRow = view.findViewById<TextView>(R.id.phoneRow)!!
        emailRow.setOnClickListener(AccountClickListener(this, 1))
        phoneRow.setOnClickListener(AccountClickListener(this, 0))
        // The rows follow the signed-in user, so a number or address bound here shows at once.
        UserSession.userLiveData.observe(viewLifecycleOwner) { user ->
            emailRow.text = getString(R.string.email) + "  " + user?.email.orEmpty()
            phoneRow.text = getString(R.string.telephone) + "  " + user?.cellphone.orEmpty()
        }
        // Tied to the view lifecycle, so a result waits until the view is started and the listener
        // is removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener("k_local", viewLifecycleOwner) { key, bundle ->
            UiCallbackLambda(this, 9).invoke(key, bundle)
        }
    }

    fun onAccountActionClick() = bindPhone()

    /** Shows the phone sheet unless it is showing; picking a country code there opens NationCodeFragment. */
    fun bindPhone() {
        val fm = childFragmentManager
        // The tag check keeps a second tap from stacking another sheet while one is showing.
        if (fm.findFragmentByTag("EditPhoneNumberBottomDialog") != null) return
        val dialog = EditPhoneNumberBottomDialog()
        dialog.dismissAction = ClickActionLambda(dialog, this, 3)
        // Shown in the child fragment manager, so the sheet belongs to this fragment.
        dialog.show(fm, "EditPhoneNumberBottomDialog")
    }
}
