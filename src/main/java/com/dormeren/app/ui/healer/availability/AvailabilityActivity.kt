/*
 * Hosts the availability calendar by placing AvailabilityFragment in the base activity's root
 * container when setupViews runs, at most once per fragment manager.
 */
package com.dormeren.app.ui.healer.availability

import com.dormeren.app.base.FragmentRootActivity

/**
 * The healer's availability screen, opened from the menu and from MainActivity's healer setup
 * check: the calendar (AvailabilityFragment) in the root container, over which the add page opens.
 */
class AvailabilityActivity : FragmentRootActivity() {

    override fun setupViews() {
        val fm = supportFragmentManager
        // A destroyed manager cannot run a transaction, so setup stops there.
        if (fm.isDestroyed) return
        // A recreated activity's restored manager already holds the calendar, so it is not added twice.
        if (fm.findFragmentByTag("AvailabilityFragment") == null) {
            // commitNow adds the fragment at once, so it exists when setupViews returns. It cannot
            // be combined with a back stack entry, hence disallowAddToBackStack.
            fm.beginTransaction()
                .add(rootLayoutId, AvailabilityFragment(), "AvailabilityFragment")
                .disallowAddToBackStack()
                .commitNow()
        }
    }
}
