/*
 * Sends a keep request with flag 0 for the order's channel, where the cancel coroutine sends 1.
 * Only if the handler returns true is the dialog dismissed on the main thread.
 */
package app.order.actions

import com.dormeren.app.ui.order.entity.KeepOrCancelOrder
import com.dormeren.app.ui.order.entity.OrderWhichLackSubscriber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import orderhandlers.OrderConfirmListener

suspend fun KeepOrderCoroutine(orderHandler: OrderConfirmListener, order: OrderWhichLackSubscriber, owner: ConfirmDialog) {

            val keepOrder = KeepOrCancelOrder(order.channelId, 0)
            val keepOrderSuccess = orderHandler.invoke(keepOrder)
            if (keepOrderSuccess) {
                withContext(Dispatchers.Main) {
                    owner.dismiss()
                }
            }
        }
