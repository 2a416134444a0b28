/*
 * Binds a post view model to a paging refresh layout and the recycler list inside it. A view-model
 * swap, a change to one of four observed LiveData values or a full invalidate each sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then reads only the values whose bits are set
 * and pushes them into the views. The view model arrives through setVariable or setViewModel, and
 * the observers follow its postList, sinceId, isLoading and hasMore. onFieldChange maps each
 * observer callback, by slot, back to the bit it owns.
 */
package app.databinding

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Nullable
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.FilteredLiveData
import app.viewmodel.PostViewModel
import com.dormeren.app.R
import com.drake.brv.PageRefreshLayout

/**
 * Passes 4 as the local field count: one observer slot each for postList, sinceId, isLoading and
 * hasMore, matching the slot numbers used in executeBindings and onFieldChange.
 */
class FavoritePostBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    refreshLayout: PageRefreshLayout,
    recyclerView: RecyclerView
) : ViewDataBinding(bindingComponent, root, 4) {

    @Nullable
    @JvmField
    var viewModel: PostViewModel? = null
    /**
     * Created lazily in executeBindings and kept for later passes, so a new view model only
     * retargets the existing listener instead of building another.
     */
    @JvmField
    var emptyBinder: BindingListener? = null
    /**
     * Same lifecycle as emptyBinder, but built with BindingListener(2) instead of 3.
     */
    @JvmField
    var refreshBinder: BindingListener? = null
    // Dirty bits: 0x1 postList, 0x2 sinceId, 0x4 isLoading, 0x8 hasMore, 0x10 viewModel, 0x20 rebind all
    @JvmField
    var dirtyFlags = 0L
    @JvmField
    val refreshLayout: PageRefreshLayout = refreshLayout
    @JvmField
    val recyclerView: RecyclerView = recyclerView

    /**
     * Only id 179 is handled, routed to setViewModel; any other id returns false so the caller
     * knows this binding has no such variable.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (179 == variableId) {
            setViewModel(value as PostViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setViewModel(@Nullable viewModel: PostViewModel?) {
        this.viewModel = viewModel
        // 0x10 is part of every mask in executeBindings, so a new view model refreshes every
        // output and re-points all four LiveData observers.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10
        }
        notifyPropertyChanged(179)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are copied and cleared in one locked step; a change arriving while the views are
        // being updated sets a new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        var viewModelPostList: List<*>? = null
        var androidxDatabindingViewDataBindingSafeUnboxViewModelHasMoreGetValue: Boolean? = null
        var viewModelGetEmptyLayout = 0
        var viewModelIsLoadingPostListIsEmptySinceId = false
        var androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue: Boolean? = null
        var emptyBinder: BindingListener? = null
        var refreshBinder: BindingListener? = null
        // 0x38 is hasMore, viewModel or rebind-all; the empty layout is a fixed resource but is
        // only written to the refresh layout in that case.
        if (dirtyFlags and (0x38L shl 0) != 0L) {
            viewModelGetEmptyLayout = R.layout.layout_empty_favorite_post
        }
        if (dirtyFlags and (0x3FL shl 0) != 0L) {
            // The listeners are built and retargeted only when the model changed or everything is
            // rebound, and only for a non-null model; with a null model both locals stay null and
            // setRefreshListeners below receives nulls.
            if (dirtyFlags and (0x30L shl 0) != 0L && viewModel != null) {
                emptyBinder = this.emptyBinder
                if (emptyBinder == null) {
                    emptyBinder = BindingListener(3)
                    this.emptyBinder = emptyBinder
                }
                emptyBinder.target = viewModel
                refreshBinder = this.refreshBinder
                if (refreshBinder == null) {
                    refreshBinder = BindingListener(2)
                    this.refreshBinder = refreshBinder
                }
                refreshBinder.target = viewModel
            }
            if (dirtyFlags and (0x31L shl 0) != 0L) {
                var androidxDatabindingViewDataBindingSafeUnboxViewModelPostListGetValue: LiveData<out List<*>?>? = null
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPostListGetValue = viewModel.postList
                }
                // Slot 0 is moved to the current postList LiveData (null when there is no view
                // model), so later emissions arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, androidxDatabindingViewDataBindingSafeUnboxViewModelPostListGetValue)
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelPostListGetValue != null) {
                    viewModelPostList = androidxDatabindingViewDataBindingSafeUnboxViewModelPostListGetValue.getValue()
                }
            }
            if (dirtyFlags and (0x32L shl 0) != 0L) {
                var androidxDatabindingViewDataBindingSafeUnboxViewModelSinceIdGetValue: LiveData<out String?>? = null
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSinceIdGetValue = viewModel.sinceId
                }
                updateLiveDataRegistration(1, androidxDatabindingViewDataBindingSafeUnboxViewModelSinceIdGetValue)
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelSinceIdGetValue != null) {
                    // TextUtils.isEmpty treats null as empty, so load-more is enabled only for a
                    // non-empty sinceId; a null value or a missing view model gives false.
                    viewModelIsLoadingPostListIsEmptySinceId = !TextUtils.isEmpty(androidxDatabindingViewDataBindingSafeUnboxViewModelSinceIdGetValue.getValue())
                }
            }
            if (dirtyFlags and (0x34L shl 0) != 0L) {
                var viewModelIsLoading: LiveData<out Boolean?>? = null
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading
                }
                updateLiveDataRegistration(2, viewModelIsLoading)
                if (viewModelIsLoading != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = viewModelIsLoading.getValue()
                }
            }
            if (dirtyFlags and (0x38L shl 0) != 0L) {
                var viewModelHasMore: FilteredLiveData? = null
                if (viewModel != null) {
                    viewModelHasMore = viewModel.hasMore
                }
                updateLiveDataRegistration(3, viewModelHasMore)
                if (viewModelHasMore != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasMoreGetValue = viewModelHasMore.getValue() as Boolean?
                }
            }
        }
        // Outputs are written after all values are read, each guarded by the mask of the value it
        // depends on; with only 0x2 pending (sinceId changed), just setEnableLoadMore runs.
        if (dirtyFlags and (0x32L shl 0) != 0L) {
            this.refreshLayout.setEnableLoadMore(viewModelIsLoadingPostListIsEmptySinceId)
        }
        if (dirtyFlags and (0x34L shl 0) != 0L) {
            BindingAdapters.setRefreshing(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue)
        }
        if (dirtyFlags and (0x38L shl 0) != 0L) {
            this.refreshLayout.emptyLayout = viewModelGetEmptyLayout
            // Compared with == true, so a null hasMore value, or a null view model, skips the call
            // just like false does.
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelHasMoreGetValue == true) {
                PageRefreshLayout.I(this.refreshLayout)
            }
        }
        if (dirtyFlags and (0x30L shl 0) != 0L) {
            BindingAdapters.setRefreshListeners(this.refreshLayout, emptyBinder, refreshBinder)
        }
        if (dirtyFlags and (0x31L shl 0) != 0L) {
            // setModels receives null when the view model or its list value is null.
            BindingAdapters.setModels(recyclerView, viewModelPostList, null)
        }
    }

    /**
     * Returns true while any bit is still pending from a setter, a change callback or invalidateAll().
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the pending bits: 0x20 is in every mask, so the next pass
            // rebuilds all outputs whatever was pending.
            dirtyFlags = (1L shl 5)
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, dataObject: Any?, fieldId: Int): Boolean {
        // Slots match the updateLiveDataRegistration calls: 0 postList, 1 sinceId, 2 isLoading, 3
        // hasMore; an unknown slot returns false and schedules nothing.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelPostList(dataObject as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelSinceId(dataObject as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelIsLoading(dataObject as MutableLiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelHasMore(dataObject as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelPostList(
        ViewModelPostList: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0 marks the bit; true tells the base class to request a rebind, false
        // ignores the callback. The three handlers below do the same with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSinceId(
        ViewModelSinceId: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(
        ViewModelIsLoading: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHasMore(
        ViewModelHasMore: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The favorite posts page (fragment_favorite_posts): the refresh layout around the post list. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FavoritePostBinding {
            val root = inflater.inflate(R.layout.fragment_favorite_posts, container, false)
            // Collects two views from the inflated tree; index 0 must be the PageRefreshLayout and
            // index 1 the RecyclerView, or the casts below throw.
            val views = ViewDataBinding.mapBindings(null, root, 2, null, null)
            val binding = FavoritePostBinding(null, root, views[0] as PageRefreshLayout, views[1] as RecyclerView)
            // The root is always inflated detached and added by hand here; with a null container
            // nothing is added.
            if (attachToParent) container?.addView(root)
            return binding
        }
    }
}
