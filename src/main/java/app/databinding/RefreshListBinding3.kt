/*
 * Drives a paged refresh list from a KeywordSearchViewModel: its isSearching LiveData sets the
 * refreshing state, a non-empty keyword enables load-more, and a reused ViewModelAction3 that
 * carries the view model is installed as the refresh listener. setViewModel sets bit 4, keyword
 * and isSearching changes set bits 1 and 2 through onFieldChange, and invalidateAll sets 8.
 * executeBindings copies and clears these bits under the lock, then each output runs only when its
 * mask, 12, 13 or 14, shares a bit, so a keyword change touches load-more alone.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.flow3.KeywordSearchViewModel
import com.dormeren.app.BR
import com.dormeren.app.R
import com.dormeren.app.widgets.SimpleTitle
import com.drake.brv.PageRefreshLayout

class RefreshListBinding3 : RefreshListBinding2 {

    /**
     * Created once with ViewModelAction3(2) on the first rebind that has a view model, then
     * reused; later passes only change its target.
     */
    @JvmField
    var holder: ViewModelAction3? = null
    @JvmField
    var mDirtyFlags: Long = 0L

    /**
     * The views arrive already found, so this class keeps no view array and only wires data into
     * the refreshLayout it inherits.
     */
    constructor(
        bindingComponent: androidx.databinding.DataBindingComponent,
        view: View,
        recyclerView: RecyclerView,
        refreshLayout: PageRefreshLayout,
        titleBar: SimpleTitle
    ) : super(bindingComponent, view, recyclerView, refreshLayout, titleBar)

    /**
     * Only id 179 is accepted and goes through setViewModel; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (179 == variableId) {
            setViewModel(variable as KeywordSearchViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 4 is part of masks 12, 13 and 14, so a new view model redoes the listener, load-more and
     * refreshing outputs.
     */
    override fun setViewModel(viewModel: KeywordSearchViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(179)
        requestRebind()
    }

    override fun executeBindings() {
        var viewModelKeyword: LiveData<String>? = null
        var viewModelIsSearching: LiveData<Boolean>? = null
        var viewModelIsSearchingGet: Boolean? = null
        var androidxDatabindingViewDataBindingSafeUnboxViewModelKeywordGetIsEmpty = false
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var covarientLambdaAndroidxLifecycleObserverLiveData: ViewModelAction3? = null
        // Mask 15 holds every bit, so any dirty state reads the view model.
        if (dirtyFlags and 15 != 0L) {
            // With a null view model the local stays null and setRefreshListeners below receives
            // null instead of the holder.
            if (dirtyFlags and 12 != 0L && viewModel != null) {
                covarientLambdaAndroidxLifecycleObserverLiveData = holder
                if (covarientLambdaAndroidxLifecycleObserverLiveData == null) {
                    covarientLambdaAndroidxLifecycleObserverLiveData = ViewModelAction3(2)
                    holder = covarientLambdaAndroidxLifecycleObserverLiveData
                }
                covarientLambdaAndroidxLifecycleObserverLiveData.target = viewModel
            }
            // Mask 13 covers keyword, view model and full rebind; updateLiveDataRegistration(0, ...) re-registers the
            // observer even when the LiveData is null so an old one is dropped.
            if (dirtyFlags and 13 != 0L) {
                if (viewModel != null) {
                    viewModelKeyword = viewModel.keyword
                }
                updateLiveDataRegistration(0, viewModelKeyword)
                val viewModelKeywordGet: String? = viewModelKeyword?.value
                // Despite the name this is true when the keyword has text: null or an empty string
                // gives false, a keyword such as ab gives true.
                androidxDatabindingViewDataBindingSafeUnboxViewModelKeywordGetIsEmpty = !TextUtils.isEmpty(viewModelKeywordGet)
            }
            if (dirtyFlags and 14 != 0L) {
                if (viewModel != null) {
                    viewModelIsSearching = viewModel.isSearching
                }
                // Slot 1 follows the current isSearching LiveData; if it or the view model is
                // null, the value passed to setRefreshing stays null.
                updateLiveDataRegistration(1, viewModelIsSearching)
                if (viewModelIsSearching != null) {
                    viewModelIsSearchingGet = viewModelIsSearching.value
                }
            }
        }
        // Mask 14 is isSearching, view model or full rebind; a keyword change (1) skips it.
        if (dirtyFlags and 14 != 0L) {
            BindingAdapters.setRefreshing(refreshLayout, viewModelIsSearchingGet)
        }
        if (dirtyFlags and 13 != 0L) {
            // Load-more is allowed only while a keyword is present.
            this.refreshLayout.setEnableLoadMore(androidxDatabindingViewDataBindingSafeUnboxViewModelKeywordGetIsEmpty)
        }
        if (dirtyFlags and 12 != 0L) {
            BindingAdapters.setRefreshListeners(this.refreshLayout, null, covarientLambdaAndroidxLifecycleObserverLiveData)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 8 appears in masks 12, 13, 14 and 15, so it alone rebinds every output.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Slot 0 is the keyword LiveData and slot 1 isSearching, matching the updateLiveDataRegistration(0)/updateLiveDataRegistration(1) calls in c().
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelKeyword(`object` as MutableLiveData<String>?, fieldId)
            1 -> return onChangeViewModelIsSearching(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        return false
    }

    /**
     * Only BR._all sets bit 1, which reaches the mask-13 load-more call; other field ids return
     * false.
     */
    private fun onChangeViewModelKeyword(viewModelKeyword: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
            }
            return true
        }
        return false
    }

    /**
     * BR._all sets bit 2, which reaches only the mask-14 refreshing call; other field ids return
     * false.
     */
    private fun onChangeViewModelIsSearching(viewModelIsSearching: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2
            }
            return true
        }
        return false
    }

    companion object {

        /**
         * Maps the recyclerView and simpleTitle ids to slots 2 and 3.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.recyclerView, 2)
            sViewsWithIds.put(R.id.simpleTitle, 3)
        }
    }
}
