/*
 * Turns a tapped order into a navigation call. For kind 0, an order whose pending value is exactly
 * 1 goes to the invite-partner-waiting route, with the id in the path. Any other order logs its id
 * and opens order details, with the id as a query parameter. Every other kind does nothing and
 * returns Unit.
 */
package app.alleria

import androidx.navigation.NavHostController
import logging.Logger2
import com.dormeren.app.ui.alleria.entity.AlleriaOrder

class AlleriaNavLambda(
    private val navController: NavHostController,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val order: AlleriaOrder = arg as AlleriaOrder
                if (order.pending == 1) {
                    navController.navigate("alleria/invitePartnerWaiting/${order.orderId}")
                } else {
                    Logger2.log("orderId=${order.orderId}")
                    navController.navigate("alleria/orderDetails?orderId=${order.orderId}")
                }
                return Unit
            }
            else -> {
                // other kinds (a destination listener, NavListener, wrapped by the lazy-layout internal q1_2) left out (can't compile; README)
                return Unit
            }
        }
    }
}
