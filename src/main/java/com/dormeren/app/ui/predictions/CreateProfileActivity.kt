/*
 * Reads the "k_guid" extra into guid and hosts EditPartnerFragment with that guid as its argument,
 * adding it only when no fragment with its tag exists.
 */
package com.dormeren.app.ui.predictions

import androidx.core.os.bundleOf
import com.dormeren.app.base.FragmentRootActivity
import com.dormeren.app.ui.alleria.EditPartnerFragment

class CreateProfileActivity : FragmentRootActivity(){

    var guid: String = ""

    override fun showInitialFragment() {
        // Assigned before the existence check, so guid is filled even when an existing fragment is
        // reused; a missing extra gives "".
        guid = intent.getStringExtra("k_guid") ?: ""
        // Create fragment if it doesn't already exist
        if (supportFragmentManager.isDestroyed) return
        val found = supportFragmentManager.findFragmentByTag("EditPartnerFragment")
        if (found != null) {
            val found1 = found as? EditPartnerFragment
            return
        }
        // Create and add fragment to activity
        val targetFragment = EditPartnerFragment().apply {
            arguments = bundleOf("k_guid" to guid)
        }
        supportFragmentManager.beginTransaction().apply {
            add(fragmentContainerId, targetFragment, "EditPartnerFragment")
            disallowAddToBackStack()
            commit()
        }

    }
}
