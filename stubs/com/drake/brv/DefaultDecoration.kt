// Stand-in for the drake BRV library, which no registry serves here: only the members this app calls.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws a drawable between the items of a list, below each (horizontal lines) or after each (vertical lines). */
class DefaultDecoration(@JvmField val a_3: Context) : RecyclerView.ItemDecoration() {
    @JvmField var c: Drawable? = null
    @JvmField var b: DividerOrientation = DividerOrientation.HORIZONTAL

    /** An empty gap of width (in dp when dp is true) between the items. */
    fun setDivider(width: Int, dp: Boolean = false) {
        val px = if (dp) (width * a_3.resources.displayMetrics.density + 0.5f).toInt() else width
        c = android.graphics.drawable.ShapeDrawable().apply {
            intrinsicWidth = px
            intrinsicHeight = px
            paint.color = android.graphics.Color.TRANSPARENT
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = c ?: return
        if (b == DividerOrientation.HORIZONTAL) outRect.set(0, 0, 0, drawable.intrinsicHeight.coerceAtLeast(0))
        else outRect.set(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = c ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (b == DividerOrientation.HORIZONTAL) {
                val top = child.bottom
                drawable.setBounds(child.left, top, child.right, top + drawable.intrinsicHeight.coerceAtLeast(0))
            } else {
                val left = child.right
                drawable.setBounds(left, child.top, left + drawable.intrinsicWidth.coerceAtLeast(0), child.bottom)
            }
            drawable.draw(canvas)
        }
    }
}
