/*
 * Shows the order list as the activity's only content, added once by tag in setupViews.
 */
package com.dormeren.app.ui.order

import com.dormeren.app.base.FragmentRootActivity

/**
 * The customer's orders screen: the order list (OrdersFragment, all orders) in the root container.
 * Started from the menu and after a purchase; its schedule and back buttons go through
 * OrderActivityClickListener.
 */
class OrdersActivity : FragmentRootActivity() {

    override fun setupViews() {
        val fm = supportFragmentManager
        // A destroyed manager cannot run a transaction, so setup stops there.
        if (fm.isDestroyed) return
        // A recreated activity's restored manager already holds the list, so it is not added twice.
        if (fm.findFragmentByTag("OrdersFragment") == null) {
            // commitNow attaches the list before setupViews returns. A commitNow transaction may
            // not join the back stack, which disallowAddToBackStack states outright.
            fm.beginTransaction()
                .add(rootLayoutId, OrdersFragment(), "OrdersFragment")
                .disallowAddToBackStack()
                .commitNow()
        }
    }
}
