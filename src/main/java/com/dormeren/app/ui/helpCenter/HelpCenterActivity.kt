/*
 * Shows the help-center list as the activity's root content, reusing a copy restored by the
 * fragment manager instead of stacking a new one.
 */
package com.dormeren.app.ui.helpCenter

import androidx.fragment.app.commit
import com.dormeren.app.base.FragmentRootActivity

class HelpCenterActivity : FragmentRootActivity() {

    override fun setupHelpCenterFragment() {
        val fragmentManager = supportFragmentManager

        // Committing on a destroyed manager throws, so setup stops here.
        if (fragmentManager.isDestroyed) return

        val tag = "HelpCenterFragment"
        val existingFragment = fragmentManager.findFragmentByTag(tag)

        val fragment = if (existingFragment != null) {
            existingFragment as? HelpCenterFragment
        } else {
            HelpCenterFragment().also {
                fragmentManager.commit {
                    add(rootLayoutId, it, tag)
                    // Back therefore never pops the list and leaves the container empty.
                    disallowAddToBackStack()
                }
            }
        }
    }
}
