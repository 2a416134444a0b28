/*
 * Connects ItemTouchHelper to a RecyclerView backed by a BindingAdapter and keeps the adapter's
 * mutable model list in step with each gesture: onMove swaps two models and onSwiped removes one,
 * each followed by the matching notify call. Drag directions come from each row's BaseProduct
 * model, and getMovementFlags passes 0 as the swipe flags. During a swipe, onChildDraw moves only
 * a child tagged "swipe" if the row has one, and clearView undoes that offset and what the default
 * drawing changed.
 */
package app.swipe

import android.graphics.Canvas
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.R
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.dormeren.app.ui.order.entity.BaseProduct

class SwipeTouchCallback : ItemTouchHelper.Callback() {
    var dragHolder: BindingViewHolder? = null
    var swipeHolder: BindingViewHolder? = null

    var swipeDirection = 0

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A holder that is not an BindingViewHolder, or whose item is not a BaseProduct, gets drag
        // flags 0 and cannot be dragged.
        val orientationDrag = if(viewHolder is BindingViewHolder){
            viewHolder.getModelOrNull<BaseProduct>()?.getItemOrientationDrag()?:0
        } else 0
        return makeMovementFlags(orientationDrag, 0)
    }

    /** Swaps the two rows' models in the adapter's list and moves the row; the target becomes dragHolder. */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = recyclerView.adapter as? BindingAdapter ?: return false
        if (viewHolder !is BindingViewHolder || target !is BindingViewHolder) return false
        val from = viewHolder.modelPosition
        val to = target.modelPosition
        val models = adapter.mutable
        if (from !in models.indices || to !in models.indices) return false
        java.util.Collections.swap(models, from, to)
        // modelPosition indexes adapter.mutable while adapterPosition indexes the adapter's rows,
        // so the swap uses one and the notification the other.
        adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        dragHolder = target
        return true
    }

    /** Removes the swiped row's model from the adapter's list and remembers the holder and direction. */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        swipeHolder = viewHolder as? BindingViewHolder
        swipeDirection = direction
        // The holder and direction are recorded before these checks, so they are kept even when no
        // BindingAdapter or valid model position is found and nothing is removed.
        val adapter = viewHolder.bindingAdapter as? BindingAdapter ?: return
        val position = (viewHolder as? BindingViewHolder)?.modelPosition ?: return
        if (position !in adapter.mutable.indices) return
        adapter.mutable.removeAt(position)
        adapter.notifyItemRemoved(viewHolder.adapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Only the tagged child is shifted by dX and the rest of the row stays in place; a row
            // without such a child gets the default drawing, which moves the whole itemView.
            viewHolder.itemView.findViewWithTag<View>("swipe")?.let {
                it.translationX = dX
            } ?: super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        } else {
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }


    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // Returning 1f means the row must travel its full width before ItemTouchHelper counts it
        // as swiped.
        return 1f
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super.clearView is not called, so this restores by hand the elevation that default
        // drawing saved under item_touch_helper_previous_elevation, then clears that tag and both
        // translations.
        viewHolder.itemView.run {
            (getTag(R.id.item_touch_helper_previous_elevation) as? Float)?.let {
                ViewCompat.setElevation(this, it)
            }
            setTag(R.id.item_touch_helper_previous_elevation, null)
            translationX = 0f
            translationY = 0f
        }
        // onChildDraw moved the tagged child directly, so its offset must be cleared here as well,
        // or a reused row would still look shifted.
        viewHolder.itemView.findViewWithTag<View>("swipe")?.translationX = 0f
    }
}
