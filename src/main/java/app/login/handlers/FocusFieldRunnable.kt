/*
 * Moves input focus on the phone login fragment's tabbed binding and brings up the soft keyboard
 * for the focused field. Kind 0 selects tab index 1 and focuses searchInput. Kind 1 selects tab 0
 * and focuses secondSearchInput. Kind 2 focuses secondSearchInput without changing tabs, and any
 * other kind focuses searchInput alone. LoginPhoneClickListener posts it onto a field's queue, so
 * at that later point the binding must still be a TabbedPagerBaseBinding or the casts throw.
 */
package app.login.handlers

import app.databinding.TabbedPagerBaseBinding
import com.dormeren.app.ui.login.LoginPhoneFragment
import keyboard.showKeyboard

class FocusFieldRunnable(private val fragment: LoginPhoneFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (fragment.binding as TabbedPagerBaseBinding).tabLayout.getTabAt(1)?.select()
                (fragment.binding as TabbedPagerBaseBinding).searchInput.requestFocus()
                // requireContext throws IllegalStateException if the fragment has been detached
                // before the posted runnable runs.
                fragment.requireContext().showKeyboard((fragment.binding as TabbedPagerBaseBinding).searchInput)
            }
            1 -> {
                (fragment.binding as TabbedPagerBaseBinding).tabLayout.getTabAt(0)?.select()
                (fragment.binding as TabbedPagerBaseBinding).secondSearchInput.requestFocus()
                fragment.requireContext().showKeyboard((fragment.binding as TabbedPagerBaseBinding).secondSearchInput)
            }
            2 -> {
                (fragment.binding as TabbedPagerBaseBinding).secondSearchInput.requestFocus()
                fragment.requireContext().showKeyboard((fragment.binding as TabbedPagerBaseBinding).secondSearchInput)
            }
            else -> {
                (fragment.binding as TabbedPagerBaseBinding).searchInput.requestFocus()
                fragment.requireContext().showKeyboard((fragment.binding as TabbedPagerBaseBinding).searchInput)
            }
        }
    }
}
