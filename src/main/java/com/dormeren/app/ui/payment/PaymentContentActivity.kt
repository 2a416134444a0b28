/*
 * Hosts one payment screen chosen by the KEY_FROM_TYPE intent extra: "pix" adds PixAddFragment,
 * "unsubscribe" adds PaymentUnSubscribeFragment, and any other value adds nothing.
 */
package com.dormeren.app.ui.payment

import com.dormeren.app.base.FragmentRootActivity

class PaymentContentActivity : FragmentRootActivity() {
    /**
     * Stays empty until setupViews stores the extra here.
     */
    var fromType = ""
    override fun setupViews() {
        // A missing intent or extra becomes an empty string, which matches neither branch, so the
        // container stays empty.
        fromType = intent?.getStringExtra("KEY_FROM_TYPE") ?: ""
        if (fromType == "pix") {
            val fragmentManager = supportFragmentManager
            // Skips the transaction once the manager is destroyed, because committing then throws.
            if (!fragmentManager.isDestroyed) {
                // Only add the fragment when none is registered under its tag yet.
                if (fragmentManager.findFragmentByTag("PixAddFragment") == null) {
                    // The commit runs synchronously, so the fragment exists when setupViews
                    // returns, and it does not throw if state was already saved.
                    fragmentManager.beginTransaction()
                        .add(containerId, PixAddFragment(), "PixAddFragment")
                        .disallowAddToBackStack()
                        .commitNowAllowingStateLoss()
                }
            }
        } else {
            if (fromType == "unsubscribe") {
                val fragmentManager = supportFragmentManager
                if (!fragmentManager.isDestroyed) {
                    // Same tag check as the pix branch, so a recreated activity does not add a
                    // second copy.
                    if (fragmentManager.findFragmentByTag("PaymentUnSubscribeFragment") == null) {
                        fragmentManager.beginTransaction()
                            .add(containerId, PaymentUnSubscribeFragment(), "PaymentUnSubscribeFragment")
                            .disallowAddToBackStack()
                            .commitNowAllowingStateLoss()
                    }
                }
            }
        }
    }
}
