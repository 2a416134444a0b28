/*
 * Gives each item the same left, top, right and bottom offsets, except that adapter position 0
 * gets them only when includeEdge is true. The one-argument constructor applies one value to all
 * four sides, with the edge included.
 */
package widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        when (position) {
            0 -> if (includeEdge) {
                outRect.set(left, top, right, bottom)
            }

            else -> outRect.set(left, top, right, bottom)
        }
    }

    constructor(front: Int) : this(front, front, front, front)
}
