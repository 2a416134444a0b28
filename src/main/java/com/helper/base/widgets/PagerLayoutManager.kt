/*
 * Vertical LinearLayoutManager that pages one item at a time with a PagerSnapHelper and reports
 * newly settled pages to the supplied listener. Attaching to a RecyclerView installs the snap
 * helper and a child attach listener built from this manager. When the scroll state becomes 0, it
 * finds the snapped view and calls onPageSelected once for each change of position.
 * currentPosition starts at -1, so the first settled page, including position 0, is reported.
 */
package com.helper.base.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.widgets.animation.ChildAttachListener
import listener.OnViewPagerListener

class PagerLayoutManager(
    context: Context,
    mOnViewPagerListener: OnViewPagerListener
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    val onViewPagerListener: OnViewPagerListener = mOnViewPagerListener
    var currentPosition = -1

    /**
     * Created on first use, which happens when the RecyclerView attaches.
     */
    private val snapHelper: PagerSnapHelper by lazy {
        PagerSnapHelper()
    }

    private val attachStateListener = ChildAttachListener(this, 1)

    override fun onAttachedToWindow(view: RecyclerView) {
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachStateListener)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            // Every other state is ignored.
            0 -> {
                val view = snapHelper.findSnapView(this)
                if (view != null) {
                    val position = getPosition(view)
                    // Reports only with exactly one laid-out child; if two or more are attached,
                    // nothing is reported and currentPosition stays as it was.
                    if (childCount == 1 && position != currentPosition) {
                        currentPosition = position
                        onViewPagerListener.onPageSelected(position)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    /** The number of pages on screen (1 once a page has snapped into place). */
    fun firstVisible(): Int = childCount
}
