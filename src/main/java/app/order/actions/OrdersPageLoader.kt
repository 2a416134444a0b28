package app.order.actions

import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.addModels
import com.drake.brv.utils.models
import com.dormeren.app.ui.order.OrdersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Loads page 1 and rebinds the pager only while the scope is still active, so a cancelled load
 * never touches the binding.
 */
internal suspend fun loadOrderPage(fragment: OrdersFragment, launcher: CoroutineScope) {
    val pager = fragment.viewModel.fetchOrderList(fragment.filter.orEmpty(), fragment.statusType, 1)
    if (launcher.isActive && pager != null) {
        // An empty or null filter marks the first page; the next call then continues from the
        // returned sinceId.
        pager.isFirstPage = fragment.filter.isNullOrEmpty()
        // A first page replaces the list, a later one is appended; more pages follow while the
        // server returns a since id.
        if (pager.isFirstPage) fragment.binding.recyclerView.models = pager.list
        else fragment.binding.recyclerView.addModels(pager.list)
        PageRefreshLayout.E(fragment.binding.refreshLayout, pager.hasMore)
        fragment.filter = pager.sinceId
    }
}
