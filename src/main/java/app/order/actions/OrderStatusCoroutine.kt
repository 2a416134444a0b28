/*
 * Cancels an order through the view model and then updates the list. Under the ALL filter the
 * order is removed from the list. Under any other filter it stays in place with status 4.
 */
package app.order.actions

import com.dormeren.app.ui.order.ServiceOrdersFragment
import com.dormeren.app.ui.order.entity.Order
import app.order.model.OrderFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.orderStatusCoroutine(fragment: ServiceOrdersFragment, order: Order) {
    val canceled = fragment.viewModel.cancelOrder(order)
    // api成功，且 协程依然有效
    if (canceled && isActive) {
        if (fragment.statusType == OrderFilter.ALL) {
            fragment.removeOrderById(order.orderId)
        } else {
            order.status = 4
            order.notifyPropertyChanged(147)
        }
    }
}
