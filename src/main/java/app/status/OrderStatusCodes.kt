/*
 * Maps an order status code to its label resource through one shared instance.
 */
package app.status

import com.dormeren.app.R

/** The look of an order status: [resId] is the text resource of its label, 0 for a status without one. */
class StatusAppearance(val resId: Int)

/**
 * The order status codes as the order lists use them (OrderFilter: 1 awaiting shipment, 2 scheduled, 3 completed,
 * 4 cancelled) and the look of each.
 */
class OrderStatusCodes private constructor() {

    /** The look of [status]; its label is the title of the status's tab on the orders screen. */
    fun appearance(status: Int): StatusAppearance = StatusAppearance(
        when (status) {
            // For example, status 3 gives R.string.completed. Status 1 and unknown codes fall
            // through to 0, which is not a valid string resource, so callers check for it before
            // loading text.
            2 -> R.string.scheduled
            3 -> R.string.completed
            4 -> R.string.canceled
            else -> 0
        }
    )

    companion object {
        @JvmStatic
        val instance = OrderStatusCodes()
    }
}
