/*
 * Places one EditLiveFragment in the activity's root layout, reusing any instance already
 * registered under its class-name tag, so recreation does not add a second copy.
 */
package com.dormeren.app.ui.live.edit

import com.dormeren.app.base.FragmentRootActivity

class EditLiveActivity : FragmentRootActivity() {
    override fun setupViews() {
        supportFragmentManager.let { fm ->
            if (fm.isDestroyed) {
                return
            }
            val tag = EditLiveFragment::class.java.simpleName
            val found = fm.findFragmentByTag(tag)
            val frag = if (found != null) {
                found as? EditLiveFragment
            } else {
                EditLiveFragment().also {
                    fm.beginTransaction().apply {
                        add(rootLayoutId, it, tag)
                        setReorderingAllowed(true)
                        commit()
                    }
                }
            }
        }
    }
}
