/*
 * Reacts to resources emitted for an edit-phone dialog, with kind choosing the response. Each
 * branch acts only when consumeData returns non-null. Kind 0 posts a DismissDialogRunnable to the
 * dialog's root view. Any other kind pushes a PhoneVerCodeFragment into the dialog's child
 * fragment manager, carrying the current cellphone and country code from the view model.
 */
package app.settings.actions

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.base.Resource
import com.dormeren.app.R
import com.dormeren.app.settings.EditPhoneNumberBottomDialog
import com.dormeren.app.settings.PhoneVerCodeFragment
import com.helper.base.R.anim

class PhoneDialogObserver(val dialog: EditPhoneNumberBottomDialog, val kind: Int) :
    Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        when (kind) {
            0 -> {
                resource.consumeData()?.let {
                    val binding = dialog.viewBinding
                    // Posting runs the dismissal from the view's message queue after this callback
                    // returns, not inside it.
                    binding.rootView.post(DismissDialogRunnable(dialog, 13))
                }
            }
            else -> {
                resource.consumeData()?.let {
                    val fragmentManager = dialog.childFragmentManager
                    val existingFragment = fragmentManager.findFragmentByTag("PhoneVerCodeFragment")
                    // Only show the code screen if it is not already on the stack
                    if (existingFragment == null) {
                        // The number and country code are read when the resource arrives, not when
                        // the observer is created.
                        val phoneNumber = dialog.viewModel().cellphone.value
                        val countryCode = dialog.viewModel().countryCode.value
                        val fragment = PhoneVerCodeFragment().apply {
                            arguments = bundleOf(
                                "k_phone_number" to phoneNumber,
                                "k_phone_country_code" to countryCode
                            )
                        }
                        fragmentManager.commit {
                            setCustomAnimations(
                                anim.activity_default_open_enter,
                                anim.activity_default_open_exit,
                                anim.activity_default_close_enter,
                                anim.activity_default_close_exit
                            )
                            add(R.id.dialogRoot, fragment, "PhoneVerCodeFragment")
                            // The back stack entry lets back navigation pop the code screen and
                            // return the dialog to its earlier content.
                            addToBackStack("PhoneVerCodeFragment")
                        }
                    }
                }
            }
        }
    }
}
