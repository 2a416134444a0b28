/*
 * Binds a tracking number to an order while the fragment shows a loading state. On success under
 * ALL, the order is updated in place with deliveryStatus 1 and the new number. Under
 * AWAITING_SHIPMENT it is removed, and other filters leave the list unchanged.
 */
package app.order.actions

import com.dormeren.app.ui.order.ServiceOrdersFragment
import com.dormeren.app.ui.order.entity.Order
import app.order.model.OrderFilter

suspend fun shipOrderCoroutine(
    fragment: ServiceOrdersFragment,
    order: Order,
    trackingNumber: String
) {
    fragment.setLoading()
    val success = fragment.viewModel.bindTrackingNumber(order, trackingNumber)
    if (success) {
        if (fragment.statusType == OrderFilter.ALL) {
            order.deliveryStatus = 1
            order.trackingNumber = trackingNumber
            order.notifyPropertyChanged(31)
            order.notifyPropertyChanged(167)
        } else if (fragment.statusType == OrderFilter.AWAITING_SHIPMENT) {
            // Under this filter the order is removed from the list.
            fragment.removeOrderById(order.orderId)
        }
    }
    // The loading state is cleared after the call returns, whether it succeeded or not.
    fragment.setLoading(false)
}
