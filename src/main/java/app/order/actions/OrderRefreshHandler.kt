/*
 * Refresh callback for a PageRefreshLayout that reloads the service orders fragment; action 0
 * first resets the fragment's keyword to an empty string, and any other action reloads with the
 * keyword kept.
 */
package app.order.actions

import com.dormeren.app.ui.order.ServiceOrdersFragment
import com.drake.brv.PageRefreshLayout

internal class OrderRefreshHandler(
    private val fragment: ServiceOrdersFragment,
    private val action: Int
) : (PageRefreshLayout) -> Unit {

    override fun invoke(p1: PageRefreshLayout) {
        when(action) {
            0 -> {
                fragment.keyword = ""
                fragment.loadData()
            }

            else -> {
                fragment.loadData()
            }
        }
    }
}
