/*
 * Cancels an order through the fragment's view model and, if that succeeds while the scope is
 * still active, updates the list in place. On the upcoming tab the matching row is removed from
 * the adapter's models, and the empty state is shown when none remain. On other tabs the row
 * stays, its status is set to 4, and its bindings are notified.
 */
package app.order.actions

import com.dormeren.app.ui.order.OrdersFragment
import com.dormeren.app.ui.order.entity.Order
import com.drake.brv.utils.bindingAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.order.model.OrderFilter.UPCOMING as UpcomingStatus

class RemoveOrderTask(
    private val scope: CoroutineScope,
    private val fragment: OrdersFragment,
    private val order: Order
) {
    suspend fun run() {
        val flag = fragment.viewModel.cancelOrder(order)
        if (flag && scope.isActive) {
            if (fragment.statusType == UpcomingStatus) {
                val recyclerView = fragment.binding.recyclerView
                val models = recyclerView.bindingAdapter.models ?: return
                // Matches by orderId rather than by object identity, so a different Order instance
                // for the same order is still found.
                val position = models.indexOfFirst { it is Order && it.orderId == order.orderId }
                if (position != -1) {
                    (models as MutableList<Any?>).removeAt(position)
                    val recyclerView2 = fragment.binding.recyclerView
                    recyclerView2.bindingAdapter.notifyItemRemoved(position)
                }
                if (models.isEmpty()) {
                    fragment.binding.refreshLayout.showEmpty()
                }
            } else {
                order.status = 4
                // refresh the order's data-bound views
                order.notifyPropertyChanged(147)
            }
        }
    }
}
