/*
 * Fetches one page of service orders for the fragment's status filter and adds it to the list
 * through the refresh layout. The page's sinceId is then stored in fragment.keyword as the cursor
 * for the next call.
 */
package app.order.actions

import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.order.ServiceOrdersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import common.addPager

suspend fun CoroutineScope.loadOrdersPageCoroutine(fragment: ServiceOrdersFragment) {
    val pager = fragment.viewModel.fetchOrderList(
            fragment.keyword,
            fragment.statusType,
            2) as DataPager<*>?
    if (isActive && pager != null) {
        // The page counts as the first one only while no cursor has been stored yet.
        pager.isFirstPage = fragment.keyword.isNullOrEmpty()
        fragment.binding.run {
            refreshLayout.addPager(recyclerView, pager)
            // 更新本地缓存指针
            fragment.keyword = pager.sinceId.orEmpty()
        }
    }
}
