/*
 * Requests orders for the fragment's filter and status type; if the scope is still active and a
 * pager comes back, it is marked first page when no filter was set, added to the list, and its
 * sinceId becomes the next filter.
 */
package app.order.actions

import common.addPager
import com.dormeren.app.ui.order.OrdersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun loadOrderPage(fragment: OrdersFragment, launcher: CoroutineScope) {
    val pager = fragment.viewModel.fetchOrderList(fragment.filter.orEmpty(), fragment.statusType, 1)
    if (launcher.isActive && pager != null) {
        pager.isFirstPage = fragment.filter.isNullOrEmpty()
        fragment.binding.refreshLayout.addPager(fragment.binding.recyclerView, pager)
        fragment.filter = pager.sinceId
    }
}
