/*
 * Sends a cancel request for the order's channel through the handler. If the handler reports
 * success, it dismisses the owning dialog on the main thread; on failure the dialog stays open.
 */
package app.order.actions

import com.dormeren.app.ui.order.entity.KeepOrCancelOrder
import com.dormeren.app.ui.order.entity.OrderWhichLackSubscriber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import orderhandlers.OrderConfirmListener

suspend fun CancelOrderCoroutine(orderHandler: OrderConfirmListener, order: OrderWhichLackSubscriber, owner: ConfirmDialog) {

                val cancelOrder = KeepOrCancelOrder(order.channelId, 1)
                val success = orderHandler.invoke(cancelOrder)

                if (success) {
                    withContext(Dispatchers.Main) {
                        owner.dismiss()
                    }
                }
            }
