/*
 * Holds a paged order list as Compose state. fetchPage requests a page for a cursor, replaces the
 * list when the cursor is null or empty, appends otherwise, and stores the returned cursor. The
 * refresh and load-more continuations call it and toggle the loading flags around each call.
 */
package app.order

import app.order.api.OrderRepository
import app.order.api.OrderSinceFetch
import app.order.api.SinceIdListFetch
import app.dispatch.showInfoToast
import app.base.BaseViewModel
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.dormeren.app.entities.DataPager

/**
 * 订单列表 ViewModel，支持下拉刷新和滚动到底分页加载。
 */
class OrderListViewModel(private val orderRepository: OrderRepository) : BaseViewModel() {

    val loading = mutableStateOf(true)
    val loadingMore = mutableStateOf(false)

    val orders = mutableStateListOf<Any?>()

    /**
     * Cursor from the last page that returned data; null before the first page.
     */
    var sinceId: String? = null
    val hasMore = mutableStateOf(false)

    /**
     * 拉取一页订单数据。
     *
     * @param targetSinceId 目标分页游标，null 表示第一页（刷新）。
     */
    suspend fun fetchPage(targetSinceId: String?) {
        // 先发起该请求，其结果不参与后续处理
        orderRepository.request(OrderSinceFetch(orderRepository, targetSinceId))
        // Only this response feeds the list and cursor updates below.
        val result = orderRepository.request(SinceIdListFetch(orderRepository, targetSinceId))

        if (result.shouldToastError()) {
            result.message?.let { showInfoToast(it) }
        }

        // A cursor of "" is treated like null and resets the list. A cursor such as "abc" keeps
        // the existing items so the new page is appended.
        if (targetSinceId.isNullOrEmpty() && orders.isNotEmpty()) {
            orders.clear()
        }

        // With null data, sinceId and hasMore keep their previous values.
        val data: DataPager<*>? = result.data
        data?.let {
            it.list?.let { items -> orders.addAll(items) }
            sinceId = it.sinceId
            // A null or empty cursor marks the end of the list.
            hasMore.value = !it.sinceId.isNullOrEmpty()
        }
    }
}
