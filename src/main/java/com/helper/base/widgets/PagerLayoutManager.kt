package com.helper.base.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.f1_2
import androidx.recyclerview.widget.n1_2
import androidx.recyclerview.widget.r0_2
import androidx.recyclerview.widget.t1_2
import listener.OnViewPagerListener
import pager.PagerAttachStateListener

class PagerLayoutManager(
    context: Context,
    mOnViewPagerListener: OnViewPagerListener
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    private val onViewPagerListener: OnViewPagerListener = mOnViewPagerListener
    /**
     * Starts at -1 so the first snapped page, position 0 included, is always reported.
     */
    private var currentPosition = -1

    private val snapHelper: r0_2 by lazy {
        PagerSnapHelper()
    }

    private val attachStateListener = PagerAttachStateListener(this, 1)

    /**
     * Attaches the snap helper and the attach-state listener when the RecyclerView is attached.
     */
    override fun i0(view: RecyclerView) {
        snapHelper.a(view)
        view.h(attachStateListener)
    }

    override fun M0(dx: Int, recycler: n1_2, state: t1_2): Int {
        return super.M0(dx, recycler, state)
    }

    override fun K0(dy: Int, recycler: n1_2, state: t1_2): Int {
        return super.K0(dy, recycler, state)
    }

    /**
     * On scroll state 0, read as idle, reports the snapped view's position. It reports only when
     * I() is 1 and the position differs from the last one reported.
     */
    override fun A0(state: Int) {
        when (state) {
            0 -> {
                val view = snapHelper.e(this)
                if (view != null) {
                    val position = f1_2.U(view)
                    if (I() == 1 && position != currentPosition) {
                        currentPosition = position
                        onViewPagerListener.onPageSelected(position)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun v0(recycler: n1_2, state: t1_2) {
        super.v0(recycler, state)
    }
}
