// Stand-in for the drake BRV library, which no registry serves here: only the members this app calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A pull-to-refresh layout whose content sits in a StateLayout, so it shows loading, empty or
 * content; pulling down calls V1 (refresh) and pulling up calls W1 (load more).
 */
open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SmartRefreshLayout(context, attrs) {

    /** Called to load the first page. */
    @JvmField var V1: (PageRefreshLayout.() -> Unit)? = null

    /** Called to load the next page. */
    @JvmField var W1: (PageRefreshLayout.() -> Unit)? = null

    /** The page to load next (1 is the first). */
    var index = 1

    var stateLayout: StateLayout? = null
        private set

    var emptyLayout: Int = View.NO_ID
        set(value) {
            field = value
            stateLayout?.emptyLayout = value
        }

    init {
        setOnRefreshListener {
            index = 1
            V1?.invoke(this)
        }
        setOnLoadMoreListener {
            (W1 ?: V1)?.invoke(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is com.scwang.smart.refresh.layout.api.RefreshComponent }
            ?: return
        removeView(content)
        val state = StateLayout(context)
        state.emptyLayout = emptyLayout
        state.addView(content)
        setRefreshContent(state)
        stateLayout = state
    }

    /** Shows the list and ends any refresh or load in progress; hasMore tells whether a next page exists. */
    @JvmOverloads
    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        finish(true, hasMore)
        stateLayout?.showContent(tag)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        finish(true, false)
        stateLayout?.showEmpty(tag)
    }

    /** Ends the refresh or load in progress; the next load asks for the next page. */
    @JvmOverloads
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (success) index += 1
        finishRefresh(success)
        if (hasMore) finishLoadMore(success) else finishLoadMoreWithNoMoreData()
    }

    /** Starts loading the first page. */
    @JvmOverloads
    fun refreshing(tag: Any? = null) {
        index = 1
        V1?.invoke(this)
    }

    /** Sets the first-page loader (pull down, refreshing). */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        V1 = block
        return this
    }

    /** Sets the next-page loader (pull up). */
    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        W1 = block
        return this
    }

    /** Shows the loading state and, with [refresh], loads the first page. */
    @JvmOverloads
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        stateLayout?.showLoading(tag, refresh = false)
        if (refresh) refreshing(tag)
    }

    /** Sets whether pulling up loads more. */
    fun i(enabled: Boolean) {
        setEnableLoadMore(enabled)
    }

    companion object {
        /** showContent with the arguments in mask (bit 1: hasMore, bit 2: tag) left at their defaults. */
        @JvmStatic
        fun H(layout: PageRefreshLayout, hasMore: Boolean, mask: Int) {
            layout.showContent(if (mask and 1 != 0) true else hasMore, null)
        }

        /** showEmpty with its default tag. */
        @JvmStatic
        fun I(layout: PageRefreshLayout) = layout.showEmpty()

        /** finish with success true and hasMore given. */
        @JvmStatic
        fun E(layout: PageRefreshLayout, hasMore: Boolean) = layout.finish(true, hasMore)

        /** refreshing with the arguments in mask left at their defaults. */
        @JvmStatic
        fun J(layout: PageRefreshLayout, mask: Int) = layout.refreshing()
    }
}
