/*
 * Dispatches clicks on the phone login screen by kind, and every kind except 2 first requires
 * validateTerms to pass. Kinds 0 and 1 disable the form, set the view model's step to 1 or 2, and
 * post a focus change onto the matching field. Kind 2 hides the keyboard and opens the nation code
 * picker. Kind 3 hides the keyboard, then requests or confirms a code depending on the step. Kinds
 * 4 and 6 request credentials, and kind 5 and any other value start Facebook login.
 */
package app.login.handlers

import android.view.View
import androidx.fragment.app.commit
import app.databinding.TabbedPagerBaseBinding
import com.dormeren.app.R
import com.dormeren.app.feat.nationCode.NationCodeFragment
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.login.LoginPhoneFragment
import keyboard.hideKeyboardFromActivity
import com.helper.base.R as BaseR

class LoginPhoneClickListener(private val fragment: LoginPhoneFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (fragment.validateTerms()) {
                    fragment.formEnabled.set(false)
                    fragment.viewModel.step.value = 1
                    (fragment.binding as TabbedPagerBaseBinding).secondSearchInput.post(FocusFieldRunnable(fragment, 1))
                }
            }
            1 -> {
                if (fragment.validateTerms()) {
                    fragment.formEnabled.set(false)
                    fragment.viewModel.step.value = 2
                    (fragment.binding as TabbedPagerBaseBinding).searchInput.post(FocusFieldRunnable(fragment, 0))
                }
            }
            2 -> {
                fragment.requireContext().hideKeyboardFromActivity()
                val activity = (fragment.requireActivity() as LoginActivity)
                activity.supportFragmentManager.apply {
                    // A commit after state is saved would throw, so the click is dropped; this
                    // return is non-local and exits onClick, not just the apply block.
                    if (this.isStateSaved) return
                }
                val nationCodeFragment =
                    activity.supportFragmentManager.findFragmentByTag("NationCodeFragment")
                // An existing picker found by tag is left in place instead of stacking a second
                // copy.
                if (nationCodeFragment != null) {
                    nationCodeFragment as? NationCodeFragment
                } else {
                    val fragment = NationCodeFragment()
                    activity.supportFragmentManager.commit {
                        setCustomAnimations(
                            BaseR.anim.activity_default_open_enter,
                            BaseR.anim.activity_default_open_exit,
                            BaseR.anim.activity_default_close_enter,
                            BaseR.anim.activity_default_close_exit,
                        )
                        replace(
                            R.id.splash_root,
                            fragment,
                            "NationCodeFragment",
                        )

                        // Back pops this transaction and restores what R.id.splash_root held
                        // before.
                        addToBackStack("NationCodeFragment")
                    }
                }
            }
            3 -> {
                fragment.requireContext().hideKeyboardFromActivity()
                if (fragment.validateTerms()) {
                    val viewModel = fragment.viewModel
                    // Step 1 confirms the entered code; any other step value, including null,
                    // requests a code.
                    if (viewModel.step.value != 1) {
                        viewModel.requestCode()
                    } else {
                        viewModel.confirmCode()
                    }
                }
            }
            4 -> {
                if (fragment.validateTerms()) {
                    fragment.requestCredentials()
                }
            }
            5 -> {
                if (fragment.validateTerms()) {
                    fragment.loginWithFacebook()
                }
            }
            6 -> {
                if (fragment.validateTerms()) {
                    fragment.requestCredentials()
                }
            }
            else -> {
                if (fragment.validateTerms()) {
                    fragment.loginWithFacebook()
                }
            }
        }
    }
}
