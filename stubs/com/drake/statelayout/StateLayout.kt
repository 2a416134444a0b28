// Stand-in for the drake StateLayout library, which no registry serves here: only the members this app calls.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.status.StatusInfo

/**
 * Shows one of its states: the content (its own child), or a loading, empty or error view inflated
 * from the layout set for that state.
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The views shown so far, by state, with the tag each was last shown with. */
    @JvmField val a = HashMap<Status, StatusInfo>()

    /** True once the content has been shown. */
    @JvmField var d = false

    var loadingLayout: Int = View.NO_ID
        set(value) {
            if (field != value) forget(Status.LOADING)
            field = value
        }
    var emptyLayout: Int = View.NO_ID
        set(value) {
            if (field != value) forget(Status.EMPTY)
            field = value
        }
    var errorLayout: Int = View.NO_ID
        set(value) {
            if (field != value) forget(Status.ERROR)
            field = value
        }

    /** Drops the view inflated for status, so the next show inflates its new layout. */
    private fun forget(status: Status) {
        a.remove(status)?.let { removeView(it.view) }
    }

    var status: Status = Status.CONTENT
        private set

    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    @JvmOverloads
    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) h(Status.LOADING, tag)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    @JvmOverloads
    fun showContent(tag: Any? = null) = h(Status.CONTENT, tag)

    @JvmOverloads
    fun showEmpty(tag: Any? = null) = h(Status.EMPTY, tag)

    @JvmOverloads
    fun showError(tag: Any? = null) = h(Status.ERROR, tag)

    /** Shows the view of status and hides the others. */
    fun h(status: Status, tag: Any?) {
        val shown = viewOf(status) ?: return
        a[status]?.tag = tag
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === shown) View.VISIBLE else View.GONE
        }
        this.status = status
        if (status == Status.CONTENT) d = true
    }

    private fun viewOf(status: Status): View? {
        a[status]?.let { return it.view }
        val view = if (status == Status.CONTENT) {
            (0 until childCount).map { getChildAt(it) }.firstOrNull { child -> a.values.none { it.view === child } }
        } else {
            val layout = when (status) {
                Status.LOADING -> loadingLayout.takeIf { it != View.NO_ID } ?: StateConfig.loadingLayout
                Status.EMPTY -> emptyLayout.takeIf { it != View.NO_ID } ?: StateConfig.emptyLayout
                else -> errorLayout.takeIf { it != View.NO_ID } ?: StateConfig.errorLayout
            }
            if (layout == View.NO_ID) null else LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) }
        } ?: return null
        a[status] = StatusInfo(view, null)
        return view
    }

    companion object {
        /** showLoading with the arguments left out taken as their defaults (bit 2: silent, bit 4: refresh). */
        @JvmStatic
        fun g(layout: StateLayout, tag: Any?, silent: Boolean, mask: Int) {
            layout.showLoading(tag, if (mask and 2 != 0) false else silent, true)
        }
    }
}
