/*
 * Adapts drag-helper callbacks to a ClearScreenLayout. Capture checks read layout.draggable and
 * each child's ClearScreenLayoutParams, drag states are copied into layout.state, and edge drags
 * and releases act through dragHelper.
 */
package app.core

import android.view.View
import com.solratra.android.clearscreen.ClearScreenLayout
import drag.CallBindingBase
import drag.ClearScreenLayoutParams

/**
 * ClearScreenLayout's drag callback: only the drag-enabled child of a draggable layout is captured; a drag from the
 * tracked edge catches it; a released child settles fully shown (left = layout width - child width) or fully slid off
 * to the right (left = layout width), by the fling direction or, with no fling, by which half it is in.
 */
class ByteTable(val layout: ClearScreenLayout) {

    /**
     * Must be assigned before any callback that uses it, or access throws.
     */
    lateinit var dragHelper: CallBindingBase

    /**
     * Every child must carry ClearScreenLayoutParams, or the cast throws.
     */
    fun tryCaptureView(child: View, pointerId: Int): Boolean =
        layout.draggable && (child.layoutParams as ClearScreenLayoutParams).dragEnable

    fun getViewHorizontalDragRange(child: View): Int =
        if ((child.layoutParams as ClearScreenLayoutParams).dragEnable) child.width else 0

    fun onViewDragStateChanged(state: Int) {
        layout.state = state
    }

    fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
        if (!layout.draggable) return
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if ((child.layoutParams as ClearScreenLayoutParams).dragEnable) {
                dragHelper.captureChildView(child, pointerId)
                return
            }
        }
    }

    fun onViewReleased(releasedChild: View, xvel: Float) {
        val width = layout.width
        val shownLeft = width - releasedChild.width
        val offset = (width - releasedChild.left) / releasedChild.width.toFloat()
        // With a layout and child both 1000 wide and no fling: released at left 300, offset is
        // 0.7, so the child settles at 0 (shown); released at left 600, offset is 0.4, so it
        // settles at 1000 (off screen).
        val left = if (xvel > 0 || (xvel == 0f && offset < 0.5f)) width else shownLeft
        dragHelper.forceSettleCapturedViewAt(left, releasedChild.top, xvel.toInt(), 0)
        layout.invalidate()
    }
}
