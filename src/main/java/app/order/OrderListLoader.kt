/*
 * Loads one unpaged order list and exposes the loading flag, the items and a has-more flag as
 * Compose state.
 */
package app.order

import app.order.api.OrderRepository
import app.order.api.OrderSinceFetch
import app.common.BaseStateViewModel
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.dormeren.app.entities.DataPager
import com.helper.base.network.HttpResult

/** 订单列表加载器。 */
class OrderListLoader(private val orderRepository: OrderRepository) : BaseStateViewModel() {
    /**
     * Starts true, so the first frame shows loading before any fetch.
     */
    val loading = mutableStateOf(true)
    val orders = mutableStateListOf<Any?>()
    val hasMore = mutableStateOf(false)
    val loadingMore = mutableStateOf(false)

    /** 加载订单列表，无需分页 */
    suspend fun loadOrders() {
        val result = orderRepository.request(OrderSinceFetch(orderRepository, null))
        if (result.shouldToastError()) result.message?.let(::showInfoToast)
        // The list is cleared before data is checked, so a request with no data leaves it empty.
        if (orders.isNotEmpty()) orders.clear()
        val data = result.data ?: return
        data.list?.let { orders.addAll(it) }
        // A non-empty cursor in the response means more orders exist.
        hasMore.value = !data.sinceId.isNullOrEmpty()
    }
}
