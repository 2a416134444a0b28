/*
 * Sizes each newly created card item view to the fixed item width and height, truncated to whole
 * pixels, and attaches the arity 0 click listener that starts the daily-card draw.
 */
package norlenia

import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import com.drake.brv.BindingAdapter.BindingViewHolder

class CardItemSizeLambda(val itemHeight: Float, val itemWidth: Float,
                         val fragment: NorleNiaFragment
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val holder = p1 as BindingViewHolder
        p2 as Int
        val f = fragment
        holder.itemView.run {
            this.layoutParams.apply {
                height = itemHeight.toInt()
                width = itemWidth.toInt()
            }.let {
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // size takes effect.
                this.layoutParams = it
            }
        }
        holder.itemView.setOnClickListener(NorleNiaClickListener(f, 0))
        return Unit
    }
}
