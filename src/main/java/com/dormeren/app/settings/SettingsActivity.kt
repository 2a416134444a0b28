package com.dormeren.app.settings

import androidx.fragment.app.commit
import com.dormeren.app.base.FragmentRootActivity

class SettingsActivity : FragmentRootActivity() {
    override fun setupViews() {
        supportFragmentManager.apply {
            if (!isDestroyed) {
                // The empty tag is the lookup key; checking first prevents adding a second
                // SettingsFragment when the activity is recreated with saved fragments.
                val target = findFragmentByTag("")
                if (target == null) {
                    val fragment = SettingsFragment()
                    commit {
                        add(rootLayoutId, fragment, "")
                    }
                }
            }
        }
    }
}
