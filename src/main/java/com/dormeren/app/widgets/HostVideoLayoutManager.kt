/*
 * Places RecyclerView items in fixed, non-scrolling arrangements chosen by item count. Sizes come
 * from the width, height and top offset given to the constructor, not from the RecyclerView's own
 * size. On each layout pass, onLayoutChildren scraps every attached view, then asks the recycler
 * for positions 0 to 3 as needed. It measures each view at an exact size with measureExactly and
 * places it with layoutDecorated. One item fills the area, two and three split it into halves or
 * quarters, and more than three use a 2x2 grid of the first four.
 */
package com.dormeren.app.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class HostVideoLayoutManager(
    val viewWidth: Int,
    val viewHeight: Int,
    val topOffset: Int
) : RecyclerView.LayoutManager() {

    /**
     * Fixed to true, so the side-by-side arrangements of the two- and three-item cases are the
     * ones taken.
     */
    val splitHorizontally = true

    /**
     * Required by LayoutManager; these WRAP_CONTENT values don't limit tile size because every
     * child is measured with exact specs.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onAttachedToWindow(view: RecyclerView) = Unit

    override fun onDetachedFromWindow(view: RecyclerView) = Unit
    override fun canScrollHorizontally(): Boolean = false
    override fun canScrollVertically(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {

        // With no items every attached view is scrapped, so old tiles disappear.
        if (itemCount == 0) {
            // Data set is empty, scrapping views
            detachAndScrapAttachedViews(recycler)
            return
        }

        if (childCount == 0 && state.isPreLayout) {
            // Nothing to lay out during pre-layout
            return
        }

        // Scrapping views
        detachAndScrapAttachedViews(recycler)

        // A single item takes the whole area from the top-left corner, without topOffset.
        if (itemCount == 1) {
            val view = recycler.getViewForPosition(0)
            addView(view)
            measureExactly(view, viewWidth, viewHeight)
            layoutDecorated(view, 0, 0, viewWidth, viewHeight)
        } else if (itemCount == 2) {
            if (splitHorizontally) {
                // Each tile is half the width less one pixel, at a 2:3 ratio, e.g. viewWidth 1080
                // gives w 539 and h 809 (808.5 rounded up). The second tile spans 541 to 1080,
                // leaving a 2-pixel gap, and both start topOffset pixels down.
                val w = (viewWidth / 2)-1
                val h = (w*1.5f).roundToInt()
                val view1 = recycler.getViewForPosition(0)
                addView(view1)
                measureExactly(view1, w, h)
                layoutDecorated(view1, 0, topOffset, w, topOffset+h)

                val view2 = recycler.getViewForPosition(1)
                addView(view2)
                measureExactly(view2, w, h)
                layoutDecorated(view2, viewWidth-w, topOffset, viewWidth, topOffset+h)
            } else {
                val view1 = recycler.getViewForPosition(0)
                addView(view1)
                measureExactly(view1, viewWidth, viewHeight / 2)
                layoutDecorated(view1, 0, 0, viewWidth, (viewHeight / 2))

                val view2 = recycler.getViewForPosition(1)
                addView(view2)
                measureExactly(view2, viewWidth, viewHeight / 2)
                // The lower tile starts one pixel below the half line, e.g. viewHeight 1920 puts
                // its top at 961.
                layoutDecorated(
                    view2,
                    0,
                    (viewHeight / 2)+1,
                    viewWidth,
                    viewHeight
                )
            }
        } else if (itemCount == 3) {
            // Side by side: the first item takes the full-height left half and the other two stack
            // as quarters on the right.
            if (splitHorizontally) {
                val view1 = recycler.getViewForPosition(0)
                addView(view1)
                measureExactly(view1, viewWidth / 2, viewHeight)
                layoutDecorated(view1, 0, 0, viewWidth / 2, viewHeight)

                val view2 = recycler.getViewForPosition(1)
                addView(view2)
                measureExactly(view2, viewWidth / 2, viewHeight / 2)
                layoutDecorated(
                    view2,
                    viewWidth / 2,
                    0,
                    viewWidth,
                    viewHeight / 2
                )

                val view3 = recycler.getViewForPosition(2)
                addView(view3)
                measureExactly(view3, viewWidth / 2, viewHeight / 2)
                layoutDecorated(
                    view3,
                    viewWidth / 2,
                    viewHeight / 2,
                    viewWidth,
                    viewHeight
                )
            } else {
                // Stacked: the first item takes the full-width top half and the other two share
                // the bottom half as quarters.
                val view1 = recycler.getViewForPosition(0)
                addView(view1)
                measureExactly(view1, viewWidth, viewHeight / 2)
                layoutDecorated(view1, 0, 0, viewWidth, viewHeight / 2)

                val view2 = recycler.getViewForPosition(1)
                addView(view2)
                measureExactly(view2, viewWidth / 2, viewHeight / 2)
                layoutDecorated(
                    view2,
                    0,
                    viewHeight / 2,
                    viewWidth / 2,
                    viewHeight
                )

                val view3 = recycler.getViewForPosition(2)
                addView(view3)
                measureExactly(view3, viewWidth / 2, viewHeight / 2)
                layoutDecorated(
                    view3,
                    viewWidth / 2,
                    viewHeight / 2,
                    viewWidth,
                    viewHeight
                )
            }
        } else if (itemCount > 3) {
            // Only positions 0 to 3 get views, in a 2x2 grid filled left to right, then top to
            // bottom; items past the fourth are not laid out.
            val w = viewWidth / 2
            val h = viewHeight / 2
            val view1 = recycler.getViewForPosition(0)
            addView(view1)
            measureExactly(view1, w, h)
            layoutDecorated(view1, 0, 0, w, h)

            val view2 = recycler.getViewForPosition(1)
            addView(view2)
            measureExactly(view2, w, h)
            layoutDecorated(view2, viewWidth / 2, 0, viewWidth, h)

            val view3 = recycler.getViewForPosition(2)
            addView(view3)
            measureExactly(view3, w, h)
            layoutDecorated(view3, 0, viewHeight / 2, w, viewHeight)

            val view4 = recycler.getViewForPosition(3)
            addView(view4)
            measureExactly(view4, w, h)
            layoutDecorated(view4, viewWidth / 2, viewHeight / 2, viewWidth, viewHeight)
        }
    }

    companion object {
        /**
         * EXACTLY specs force the child to the given pixel size whatever its own layout params
         * say.
         */
        fun measureExactly(view: View, width: Int, height: Int) {
            view.measure(exactly(width), exactly(height))
        }

        fun exactly(dimension: Int): Int =
            View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
    }
}
