/*
 * Binds a HashTagViewModel to a title bar, a PageRefreshLayout and a RecyclerView. setItems stores
 * the model and sets a dirty bit, and LiveData changes reported through onFieldChange set their
 * own bits. executeBindings then takes a copy of those bits, clears them under the object lock,
 * and pushes only the affected values into the views. Whenever the model is set or everything is
 * invalidated, the three LiveData are registered again under local ids 0 to 2, so onFieldChange
 * can tell which one fired.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.widgets.SimpleTitle
import com.drake.brv.PageRefreshLayout
import app.flow3.HashTagViewModel
import state.ContentState

/**
 * 标题栏 + PageRefreshLayout + RecyclerView 的列表页，数据与加载状态来自 viewModel。
 */
@Suppress("RemoveRedundantQualifierName")
class ListPageBinding2 private constructor(view: View, bindings: Array<Any?>) : ListTitleBinding(
    null, view, bindings[2] as RecyclerView, bindings[3] as SimpleTitle
) {
    /**
     * Created with argument 1 on the first pass that has a non-null model and bit 0x8 or 0x10 set.
     * Later passes reuse it and only replace its viewModel. It is handed to setRefreshListeners
     * before mSecondaryAdapter, which follows the same rule but is created with argument 0.
     */
    @JvmField
    var mPrimaryAdapter: SearchResetAction? = null
    @JvmField
    var mSecondaryAdapter: SearchResetAction? = null
    // 0x1: postList, 0x2: loadState, 0x4: sinceId, 0x8: viewModel, 0x10: 全部刷新
    @JvmField
    var mDirtyFlags : Long = -1
    @JvmField
    val refreshLayout: PageRefreshLayout

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds))

    init {
        this.listView.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        this.refreshLayout = bindings[1] as PageRefreshLayout
        this.refreshLayout.setTag(null)
        setRootTag(view)
        // Called last, after refreshLayout is assigned, because the rebind it requests reads every
        // view field.
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.titleBar, 3)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0.toLong()) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll(): Unit {
        synchronized(this) {
            mDirtyFlags = 16
        }
        requestRebind()
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration in executeBindings: 0 is
     * postList, 1 is loadState and 2 is since_id. Only fieldId 0 sets a bit and returns true,
     * which makes the base schedule a rebind; anything else returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelPostList(`object` as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelLoadState(`object` as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelSinceId(`object` as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelSinceId(viewModelSinceId: MutableLiveData<*>?, fieldId: Int): Boolean {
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
    private fun onChangeViewModelPostList(viewModelPostList: MutableLiveData<*>?, fieldId: Int): Boolean {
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
    private fun onChangeViewModelLoadState(viewModelLoadState: MutableLiveData<*>?, fieldId: Int): Boolean {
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

    /**
     * Only variable id 179 is accepted, and its value must be a HashTagViewModel or null. Any
     * other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            179 -> {
                setItems(variable as HashTagViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    public override fun setItems(viewModel: HashTagViewModel?) {
        this.items = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(179)
        super.requestRebind()
    }

    protected override fun executeBindings(): Unit {
        // Copies and zeroes the flags in one locked step. A change that arrives during binding
        // therefore sets bits for the next pass instead of being wiped.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val viewModel = this.items
        var viewModelPostList: LiveData<*>? = null
        var viewModelLoadState: LiveData<*>? = null
        var flag2 = false
        var bind0: SearchResetAction? = null
        var bind1: SearchResetAction? = null
        var list: List<*>? = null
        var contentState: ContentState? = null
        if (dirtyFlags and 0x1fL != 0L) {

            // With a null model both listeners stay null, and setRefreshListeners below receives
            // nulls. Otherwise the cached SearchResetAction objects are reused and pointed at the
            // current model.
            if (dirtyFlags and 0x18L != 0L && viewModel != null) {
                bind0 = mSecondaryAdapter
                if (bind0 == null) {
                    bind0 = SearchResetAction(0)
                    mSecondaryAdapter = bind0
                }
                bind0.viewModel = viewModel
                bind1 = mPrimaryAdapter
                if (bind1 == null) {
                    bind1 = SearchResetAction(1)
                    mPrimaryAdapter = bind1
                }
                bind1.viewModel = viewModel
            }
            if (dirtyFlags and 0x19L != 0L) {
                val findViewModelPostList = if (viewModel != null) viewModel.postList else null
                // Keeps local id 0 tied to the current model's postList, so a later
                // onFieldChange(0, …) refers to that LiveData and not to one from an earlier
                // model.
                updateLiveDataRegistration(0, findViewModelPostList)
                viewModelPostList = findViewModelPostList
                if (viewModelPostList != null) {
                    list = viewModelPostList.value as List<*>?
                }
            }
            if (dirtyFlags and 0x1aL != 0L) {
                val findViewModelLoadState = if (viewModel != null) viewModel.loadState else null
                updateLiveDataRegistration(1, findViewModelLoadState)
                viewModelLoadState = findViewModelLoadState
                if (viewModelLoadState != null) {
                    contentState = viewModelLoadState.value as ContentState?
                }
            }
            if (dirtyFlags and 0x1cL != 0L) {
                val findViewModelSinceId = if (viewModel != null) viewModel.since_id else null
                updateLiveDataRegistration(2, findViewModelSinceId)
                // flag2 is true only for a non-empty since_id. A null model, a null value or an
                // empty string gives false, which disables load more.
                val sinceId = findViewModelSinceId?.value as String?
                flag2 = TextUtils.isEmpty(sinceId) xor true
            }
        }
        // Each view update repeats the mask of its source. A postList change alone gives flags
        // 0x1, which matches 0x19 here and reaches setModels. 0x1 ANDed with 0x1c, 0x1a and 0x18
        // is zero, so the other views are left untouched.
        if (dirtyFlags and 0x19L != 0L) {
            BindingAdapters.setModels(listView, list, null)
        }
        if (dirtyFlags and 0x1cL != 0L) {
            refreshLayout.setEnableLoadMore(flag2)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            BindingAdapters.setPageState(refreshLayout, contentState)
        }
        if (dirtyFlags and 0x18L != 0L) {
            BindingAdapters.setRefreshListeners(refreshLayout, bind1, bind0)
        }
    }

}
