/*
 * Reloads the orders through OrdersFragment.loadOrders; code 0 first resets the fragment's filter
 * to an empty string, and other codes keep the current filter.
 */
package app.order.actions

import com.dormeren.app.ui.order.OrdersFragment
import com.drake.brv.PageRefreshLayout

class OrdersRefreshListener(private val fragment: OrdersFragment, private val type: Int) : Function1<PageRefreshLayout, Unit> {

    // 0 handles onRefresh, anything else onLoadMore
    override operator fun invoke(refreshLayout: PageRefreshLayout) {
        when (type) {
            0 -> {
                fragment.filter = ""
                fragment.loadOrders()
            }
            else -> {
                fragment.loadOrders()
            }
        }
    }
}
