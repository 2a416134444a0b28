/*
 * Hosts EditProfileFragment as its only root fragment.
 */
package com.dormeren.app.ui.profile

import com.dormeren.app.base.FragmentRootActivity

class EditProfileActivity : FragmentRootActivity() {

    override fun setupViews() {
        val fm = supportFragmentManager
        if (fm.isDestroyed) return
        // The tag check stops a second copy when the fragment manager has already restored one;
        // commitNow applies the add before returning.
        if (fm.findFragmentByTag("EditProfileFragment") == null) {
            fm.beginTransaction()
                .add(rootLayoutId, EditProfileFragment(), "EditProfileFragment")
                .disallowAddToBackStack()
                .commitNow()
        }
    }

}
