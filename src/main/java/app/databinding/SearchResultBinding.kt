/*
 * Binds a PostViewModel to a search result screen made of a PageRefreshLayout around a
 * RecyclerView, plus a search bar. Three LiveData values of the view model (isRefreshing,
 * errorMessage and feedList) are observed as local fields 0–2. Each emission sets its own bit, so
 * executeBindings updates only the matching view property. Bit 0x8 marks a new view model and 0x10
 * a full rebind, and both sit in every section mask. The refresh and load-more listeners are
 * created once, kept in fields and pointed at the current view model on each qualifying pass.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.widgets.SimpleSearchBar
import com.drake.brv.PageRefreshLayout
import app.viewmodel.PostViewModel

/**
 * Slots 2 and 3 go to the superclass as the list and search bar; slot 0 is the root layout and
 * slot 1 is refreshLayout.
 */
class SearchResultBinding private constructor(root: View, bindings: Array<Any?>) :
    SearchListBinding(null, root, bindings[2] as RecyclerView,
        bindings[3] as SimpleSearchBar) {

    /**
     * mapBindings fills a 4-slot array and locates the search bar through sViewsWithIds.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds))

    /**
     * Cached listener kept across rebinds; only its viewModel is replaced, so refreshLayout keeps
     * receiving the same object.
     */
    @JvmField
    var onLoadMoreListener: ViewModelAction2? = null

    @JvmField
    var onRefreshListener: ViewModelAction2? = null

    /**
     * Starts with every bit set, but the init block's invalidateAll replaces that with 0x10.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val refreshLayout : PageRefreshLayout

    init {
        (bindings[0] as LinearLayout).setTag(null)
        this.refreshLayout = bindings[1] as PageRefreshLayout
        this.refreshLayout.setTag(null)
        this.resultList.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Only id 48, the view model, is accepted; any other id returns false.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (48 == variableId) {
            setViewModel(variable as PostViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x8 makes the next pass register all three LiveData values of the new view model, reread
     * them and rewire the listeners.
     */
    override fun setViewModel(viewModel: PostViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(48)
        requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives during this pass
     * queues the next one.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0

        synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
        }

        val viewModel = this.viewModel
        var viewModelFeedList: List<*>? = null
        var viewModelIsRefreshing: Boolean? = null
        var viewModelOnRefreshListenerWithParamViewModel: ViewModelAction2? = null
        var viewModelOnLoadMoreListenerWithParamViewModel: ViewModelAction2? = null
        var viewModelErrorMessageIsNotEmpty = false

        if ((dirtyFlags and 0x1fL) != 0L) {

            if ((dirtyFlags and 0x19L) != 0L) {
                // read viewModel.isRefreshing
                val isRefreshing = if (viewModel != null) viewModel.isRefreshing else null

                // Registers the LiveData as local field 0, so its emissions reach
                // onChangeViewModelIsRefreshing.
                updateLiveDataRegistration(0, isRefreshing)

                if (isRefreshing != null) {
                    viewModelIsRefreshing = isRefreshing.value
                }
            }

            // Mask 0x18: the listeners are rewired only for a new view model or a full rebind,
            // never for LiveData emissions. With a null view model both locals stay null, and
            // setRefreshListeners receives nulls.
            if ((dirtyFlags and 0x18L) != 0L && viewModel != null) {
                var loadMoreListener = this.onLoadMoreListener
                if (loadMoreListener == null) {
                    loadMoreListener = ViewModelAction2(1)
                    this.onLoadMoreListener = loadMoreListener
                }
                loadMoreListener.viewModel = viewModel
                var refreshListener = this.onRefreshListener
                if (refreshListener == null) {
                    refreshListener = ViewModelAction2(0)
                    this.onRefreshListener = refreshListener
                }
                refreshListener.viewModel = viewModel
                viewModelOnLoadMoreListenerWithParamViewModel = loadMoreListener
                viewModelOnRefreshListenerWithParamViewModel = refreshListener
            }

            if ((dirtyFlags and 0x1aL) != 0L) {
                // read viewModel.errorMessage
                val viewModelErrorMessage = if (viewModel != null) viewModel.errorMessage else null

                updateLiveDataRegistration(1, viewModelErrorMessage)

                // A null LiveData, a null value or an empty string all count as empty.
                viewModelErrorMessageIsNotEmpty = !TextUtils.isEmpty(if (viewModelErrorMessage != null) viewModelErrorMessage.value else null)
            }

            if ((dirtyFlags and 0x1cL) != 0L) {
                // read viewModel.feedList
                val viewModelFeedListGetValue = if (viewModel != null) viewModel.feedList else null

                updateLiveDataRegistration(2, viewModelFeedListGetValue)

                if (viewModelFeedListGetValue != null) {
                    viewModelFeedList = viewModelFeedListGetValue.value
                }
            }
        }

        if ((dirtyFlags and 0x19L) != 0L) {
            BindingAdapters.setRefreshing(this.refreshLayout, viewModelIsRefreshing)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            val refreshLayout = this.refreshLayout
            // Load more is enabled only while errorMessage holds non-empty text.
            refreshLayout.setEnableLoadMore(viewModelErrorMessageIsNotEmpty)
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            BindingAdapters.setRefreshListeners(this.refreshLayout, viewModelOnRefreshListenerWithParamViewModel, viewModelOnLoadMoreListenerWithParamViewModel)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            // A missing LiveData or an unset value passes null to setModels.
            BindingAdapters.setModels(this.resultList, viewModelFeedList)
        }
    }

    /**
     * True while any change bit still waits for executeBindings.
     */
    override fun hasPendingBindings(): Boolean  {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replacing the flags with 0x10 marks every section, because 0x10 is in each mask.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Slots 0, 1 and 2 match the updateLiveDataRegistration calls for isRefreshing, errorMessage
     * and feedList.
     */
    public override fun onFieldChange(localFieldId: Int, output: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelIsRefreshing(output as MutableLiveData<*>?, fieldId)
            1 -> onChangeViewModelErrorMessage(output as MutableLiveData<*>?, fieldId)
            2 -> onChangeViewModelFeedList(output as MutableLiveData<*>?, fieldId)
            else -> false
        }
    }

    /**
     * Each LiveData handler reacts only to fieldId 0, a newly emitted value, and sets the single
     * bit of its section.
     */
    private fun onChangeViewModelIsRefreshing(output : MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelErrorMessage(output : MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelFeedList(output : MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    companion object {

        /**
         * Maps the search bar, which has an id but no expression, to slot 3 so mapBindings can
         * place it.
         */
        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray().apply {
            put(R.id.simpleSearchBar, 3)
        }
    }

}
