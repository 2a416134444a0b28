/*
 * Hosts the settings navigation graph in a NavHostFragment that is added to the root layout once.
 */
package com.dormeren.app.settings

import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import com.dormeren.app.R
import com.dormeren.app.base.FragmentRootActivity

class SettingsActivity : FragmentRootActivity() {
    override fun setupViews() {
        supportFragmentManager.apply {
            if (!isDestroyed) {
                val target = findFragmentByTag("")
                // If a fragment under that tag was restored after recreation, it is reused rather
                // than adding a second host.
                if (target == null) {
                    val fragment = NavHostFragment.create(R.xml.settings_navigation)
                    commit {
                        add(rootLayoutId, fragment, "")
                    }
                }
            }
        }
    }
}
