/*
 * Returns false without calling the view model when the order has no id; otherwise returns the
 * delete result, invoking the callback only on success.
 */
package app.alleria

import app.compose.callback.ActionLambda
import app.mirelia.AlleriaViewModel
import com.dormeren.app.ui.alleria.entity.AlleriaOrder

suspend fun ConfirmDeleteOrderCoroutine(
    text: String,
    order: AlleriaOrder,
    repository: AlleriaViewModel,
    callbackOnAction: ActionLambda
): Boolean {
    order.orderId?.let {
        val confirmed = repository.deleteOrder(it, text)
        if (confirmed) {
            callbackOnAction.invoke()
        }
        return confirmed
    }
    return false
}
