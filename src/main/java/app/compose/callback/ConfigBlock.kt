package app.compose.callback

import app.share.copyToClipboard
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import com.drake.brv.BindingAdapter

/**
 * Shared body of the orders list's two-argument blocks, chosen by [kind]: 9 picks an order row's layout by its type,
 * 10 copies the order id of the clicked row and 8 its delivery (tracking) number.
 */
class ConfigBlock(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            9 -> {
                // Goods have their own row; reports and products show the birth-info row; every session the plain one.
                val type = (p1 as Order).type
                return when {
                    type == "goods" -> R.layout.item_order_product_goods
                    type == "report" || type == "product" -> R.layout.item_order_product
                    else -> R.layout.item_order
                }
            }
            10 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                holder.context.copyToClipboard(holder.getModel<Order>().orderId)
            }
            8 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                holder.context.copyToClipboard(holder.getModel<Order>().trackingNumber.orEmpty())
            }
        }
        return Unit
    }
}
