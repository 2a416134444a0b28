/*
 * Runs one Function2 body chosen by a kind code fixed at construction. Only the first argument is
 * used, cast to the type that kind expects, so a kind used at the wrong call site throws a
 * ClassCastException. Kind 9 returns a layout id; every other kind, unknown codes included,
 * returns Unit.
 */
package app.compose.callback

import android.widget.RatingBar
import android.widget.TextView
import app.share.copyToClipboard
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import com.drake.brv.BindingAdapter

/**
 * Shared body of the orders list's two-argument blocks, chosen by [kind]: 9 picks an order row's layout by its type,
 * 10 copies the order id of the clicked row and 8 its delivery (tracking) number; 19 sets up the reviews list (ReviewsActivity).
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
            19 -> {
                // The reviews list: each rated session (order/healer-orders, a plain map) shows its client, score and comment.
                val adapter = p1 as BindingAdapter
                // Registers only the map type, so every model in this list must be a Map; onBind
                // then reads its fields by key.
                adapter.addType<Map<*, *>>(R.layout.item_reviews)
                adapter.onBind {
                    val review = getModel<Map<*, *>>()
                    // Missing keys give null: with no user_info or username the name is blank, and
                    // a missing score becomes 0 stars. The !! fails only if the layout lacks that
                    // view.
                    itemView.findViewById<TextView>(R.id.reviewer_name)!!.text = (review["user_info"] as Map<*, *>?)?.get("username") as String?
                    itemView.findViewById<RatingBar>(R.id.review_score)!!.rating = (review["score"] as Number?)?.toFloat() ?: 0f
                    itemView.findViewById<TextView>(R.id.review_content)!!.text = review["feedback"] as String?
                }
            }
            10 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                holder.context.copyToClipboard(holder.getModel<Order>().orderId)
            }
            8 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // A null tracking number copies an empty string instead of skipping the copy.
                holder.context.copyToClipboard(holder.getModel<Order>().trackingNumber.orEmpty())
            }
        }
        return Unit
    }
}
