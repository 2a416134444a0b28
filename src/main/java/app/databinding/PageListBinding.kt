/*
 * Binds a paged list screen to a ServiceViewModel. The refresh layout gets its load-more switch,
 * page state and refresh/load-more listeners, and the RecyclerView gets the result list. Setting
 * the view model, or a new value in any of its three observed LiveData, ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings swaps the bits out under the lock and runs only the
 * updates whose mask matches. The bits are 1 for results, 2 for searchKeyword, 4 for loadState, 8
 * for the view model and 16 for full invalidation.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.drake.brv.PageRefreshLayout
import state.ContentState
import app.healer.report.ServiceViewModel

class PageListBinding(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    root: View,
    refreshLayout: PageRefreshLayout,
    recyclerView: RecyclerView
) : PageListBinding2(bindingComponent, root, refreshLayout, recyclerView) {

    /** The binding of activity_reviews: its root (0), refresh layout (1), list (2) and title (3). */
    constructor(root: View) : this(null, root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, viewsWithIds))

    /**
     * Clears the tags on the root and the bound views, then marks everything dirty. This body runs
     * after the property initializers, so the 16 set by invalidateAll is not reset to 0.
     */
    private constructor(component: androidx.databinding.DataBindingComponent?, root: View, views: Array<Any?>) :
        this(component, root, views[1] as PageRefreshLayout, views[2] as RecyclerView) {
        (views[0] as View).tag = null
        refreshLayout.tag = null
        recyclerView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Each listener object is created once and reused; a rebind only points its viewModel at the
     * current page state.
     */
    var refreshListener: ViewModelAction? = null
    var loadMoreListener: ViewModelAction? = null

    // One bit per observed field or variable
    var dirtyFlags: Long = 0L

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val handled: Boolean
        // 179 is the only variable id this layout accepts.
        if (179 == variableId) {
            setPageState(variable as ServiceViewModel?)
            handled = true
        } else {
            handled = false
        }
        return handled
    }

    override fun setPageState(pageState: ServiceViewModel?) {
        this.pageState = pageState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(179)
        requestRebind()
    }

    override fun executeBindings() {
        val dirty: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val pageState = this.pageState
        var hasMore = false
        val refresh: ViewModelAction?
        val loadMore: ViewModelAction?
        val items: List<*>?
        val contentState: ContentState?
        if ((dirty and 0x1fL) != 0L) {
            // With bit 8 or 16 set but no page state, both listeners stay null and are handed to
            // setRefreshListeners as null.
            if ((dirty and 0x18L) != 0L && pageState != null) {
                var refreshValue = this.refreshListener
                if (refreshValue == null) {
                    refreshValue = ViewModelAction(1)
                    this.refreshListener = refreshValue
                }
                refreshValue.viewModel = pageState
                refresh = refreshValue
                var loadMoreValue = this.loadMoreListener
                if (loadMoreValue == null) {
                    loadMoreValue = ViewModelAction(0)
                    this.loadMoreListener = loadMoreValue
                }
                loadMoreValue.viewModel = pageState
                loadMore = loadMoreValue
            } else {
                refresh = null
                loadMore = null
            }
            if ((dirty and 0x19L) != 0L) {
                val itemsData: LiveData<*>? = pageState?.results
                // Each LiveData is registered under its own local id (0, 1, 2), which is how
                // onFieldChange maps its changes back to bits 1, 2 and 4.
                updateLiveDataRegistration(0, itemsData)
                items = itemsData?.value as List<*>?
            } else {
                items = null
            }
            if ((dirty and 0x1aL) != 0L) {
                val keyData: LiveData<*>? = pageState?.searchKeyword
                updateLiveDataRegistration(1, keyData)
                // Load more is enabled only when searchKeyword holds a non-empty string; a null
                // view model or value leaves it off.
                hasMore = !TextUtils.isEmpty(keyData?.value as String?)
            }
            if ((dirty and 0x1cL) != 0L) {
                val stateData: LiveData<*>? = pageState?.loadState
                updateLiveDataRegistration(2, stateData)
                contentState = stateData?.value as ContentState?
            } else {
                contentState = null
            }
        } else {
            contentState = null
            refresh = null
            loadMore = null
            items = null
        }
        if ((dirty and 0x1aL) != 0L) {
            refreshLayout.setEnableLoadMore(hasMore)
        }
        // Refresh is switched on only on a full invalidation, never on later data changes.
        if ((dirty and 0x10L) != 0L) {
            val layout = refreshLayout
            layout.setEnableRefresh(true)
        }
        // For example, a loadState emission sets dirty to 4. That matches 0x1c but not 0x18, 0x19
        // or 0x1a, so only the page state is pushed to the layout.
        if ((dirty and 0x1cL) != 0L) {
            BindingAdapters.setPageState(refreshLayout, contentState)
        }
        if ((dirty and 0x18L) != 0L) {
            BindingAdapters.setRefreshListeners(refreshLayout, refresh, loadMore)
        }
        if ((dirty and 0x19L) != 0L) {
            BindingAdapters.setModels(recyclerView, items, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only fieldId 0, a new LiveData value, sets a bit; unknown local ids and other fields are
        // reported as unhandled.
        val flag = when (localFieldId) {
            0 -> 1L
            1 -> 2L
            2 -> 4L
            else -> return false
        }
        obj as MutableLiveData<*>?
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or flag
        }
        return true
    }

    companion object {
        val viewsWithIds: SparseIntArray = SparseIntArray()

        init {
            viewsWithIds.put(R.id.simple_title, 3)
        }
    }
}
