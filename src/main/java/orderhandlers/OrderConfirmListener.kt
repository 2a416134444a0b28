/*
 * An operator invoke, so callers write listener(order). It suspends on
 * MainActivity.keepOrCancelOrder and returns that Boolean unchanged.
 */
package orderhandlers

import app.callbacks2.keepOrCancelOrder
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.order.entity.KeepOrCancelOrder

/**
 * The keep/cancel dialog's request ([MainActivity.keepOrCancelOrder]) as a value its buttons call:
 * sends the order's keep (0) or cancel (1) flag and reports whether to go on.
 */
class OrderConfirmListener(private val activity: MainActivity) {
    suspend operator fun invoke(order: KeepOrCancelOrder): Boolean = activity.keepOrCancelOrder(order)
}
