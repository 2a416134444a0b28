/*
 * Binds the feed page's views to a PostsViewModel (mediaState), a NotificationViewModel
 * (listState) and the global PageLiveData.unreadCount. Setters and LiveData change callbacks OR
 * bits into dirtyFlags under the instance lock and request a rebind. executeBindings() later takes
 * and clears those bits, re-registers observer slots 0–5 for the LiveData it reads, and pushes
 * only the affected values into the list, the two badges, the refresh layout and the state layout.
 * The unread badge sums the notification count and the IM count, so a change in either source, or
 * a new listState, re-sums it. Views are resolved once from mapBindings() slots 0–11 at
 * construction.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.drake.brv.PageRefreshLayout
import com.drake.statelayout.StateLayout
import app.format.NumberUtils
import app.elrotro.PostsViewModel
import app.notification.NotificationViewModel
import app.im.PageLiveData
import state.ContentState

/**
 * Binding for the feed page. Bits: 0x1 posts, 0x2 reward count, 0x4 IM unread count, 0x8 keyword, 0x10
 * content state, 0x20 notification unread count, 0x40 mediaState, 0x80 listState, 0x100 full rebind.
 */
class MainPageBinding
/**
 * Each bindings index is cast into the superclass constructor's parameters by position. Slots 6–11
 * come from the sViewsWithIds ids, while slot 5 and slots 0–4 are tagged views, the latter picked
 * up in the init block.
 */
private constructor(root: View, bindings: Array<out Any?>) : MediaGalleryBinding(null, root, bindings[10] as FrameLayout?,
        bindings[5] as RecyclerView?, bindings[11] as ImageFilterView?, bindings[8] as AppCompatImageView?,
        bindings[9] as AppCompatImageView?, bindings[7] as AppCompatImageView?, bindings[6] as FrameLayout?
)
{
    // Cached listener that is built on the first pass that has a mediaState and is then handed to
    // the refresh layout again on later passes.
    @JvmField
    var mRefreshListener: ActionRunnable? = null
    @JvmField
    var mLoadMoreListener: ActionRunnable? = null
    // Pending-change bits, read and written only inside synchronized(this). It starts with every
    // bit set until the init block's invalidateAll() replaces it with 0x100.
    @JvmField
    var dirtyFlags: Long = -1
    // This view and the three below come from bindings slots 1–4 and are assigned in the init
    // block.
    @JvmField
    val mediaStateHasNewTotal: AppCompatTextView
    @JvmField
    val mediaStateResultCount: AppCompatTextView
    @JvmField
    val mediaStateRefreshLayout: PageRefreshLayout
    @JvmField
    val mediaStateStateLayout: StateLayout

    // 12 is the size of the bindings array, which covers the highest slot, 11, used by
    // sViewsWithIds and the private constructor.
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds))

    override fun executeBindings()
    {
        // The flags are copied and zeroed inside the lock, so a change that arrives while this
        // pass runs sets a fresh bit and schedules another pass instead of being wiped.
        var dirtyFlags: Long
        synchronized(this@MainPageBinding) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Both models are read once into locals, so every step of this pass works against the same
        // two objects.
        val mediaState = this.mediaState
        val listState = this.listState
        // 0x1a4 is the IM unread count, notification unread count, listState or a full rebind. Every one of these
        // changes the combined badge, so both sources are read together.
        val totalFlags = dirtyFlags and 0x1a4L
        // Stays 0 when the badge bits are clear. It is only used inside the later branches that
        // share totalFlags.
        var pageTotal = 0
        if (totalFlags != 0L) {
            // read PageLiveData.unreadCount
            val pageLiveDataTotal: LiveData<*>? = PageLiveData.unreadCount
            // Slot 2 observes the global IM count, so its changes come back as bit 0x4 through
            // onChangeStateTotal().
            updateLiveDataRegistration(2, pageLiveDataTotal)
            // ViewDataBinding.safeUnbox turns the nullable Int into a plain Int; a missing count ends up in the sum
            // below.
            pageTotal = ViewDataBinding.safeUnbox(if (pageLiveDataTotal != null) pageLiveDataTotal.value as Int? else null)
        }
        // These defaults reach a view only when that view's bits are set, because each write below
        // uses the same mask as the read that produced its value.
        var value1: List<*>? = null
        var keywordNotEmpty = false
        var refreshListener: ActionRunnable? = null
        var loadMoreListener: ActionRunnable? = null
        var viewModelListRefreshState: ContentState? = null
        // 0x159 is any mediaState input (posts, keyword or content state), a new mediaState, or a
        // full rebind. The inner checks narrow it down per view.
        if (dirtyFlags and 0x159L != 0L.toLong()) {
            if (dirtyFlags and 0x141L != 0L.toLong()) {
                val statePosts: LiveData<*>?
                if (mediaState != null) {
                    // read mediaState.posts
                    statePosts = mediaState.posts
                } else {
                    statePosts = null
                }
                // updateLiveDataRegistration() rebinds observer slot 0 to the current posts LiveData. When mediaState is
                // null, the slot holds null and posts becomes null.
                updateLiveDataRegistration(0, statePosts)
                // A posts LiveData that has no value yet also leaves value1 null, and that null is
                // passed straight to setModels().
                if (statePosts != null) {
                    value1 = statePosts.value as List<*>?
                }
            }
            if (dirtyFlags and 0x148L != 0L.toLong()) {
                val stateKeyword: LiveData<*>?
                if (mediaState != null) {
                    // read mediaState.keyword
                    stateKeyword = mediaState.keyword
                } else {
                    stateKeyword = null
                }
                // Slot 3 follows the keyword. With no mediaState or no value,
                // TextUtils.isEmpty(null) is true, so keywordNotEmpty stays false.
                updateLiveDataRegistration(3, stateKeyword)
                keywordNotEmpty = !TextUtils.isEmpty(if (stateKeyword != null) stateKeyword.value as String? else null)
            }
            // Only 0x40 or 0x100 reaches here, so the listeners are re-targeted when the model
            // changes, not on data changes. With a null mediaState both locals stay null, and
            // setRefreshListeners() receives nulls.
            if (dirtyFlags and 0x140L != 0L.toLong() && mediaState != null) {
                // listeners are created once and reused, only their view model is updated
                refreshListener = mRefreshListener
                if (refreshListener == null) {
                    refreshListener = ActionRunnable(1)
                    mRefreshListener = refreshListener
                }
                refreshListener.viewModel = mediaState
                loadMoreListener = mLoadMoreListener
                if (loadMoreListener == null) {
                    loadMoreListener = ActionRunnable(0)
                    mLoadMoreListener = loadMoreListener
                }
                loadMoreListener.viewModel = mediaState
            }
            if (dirtyFlags and 0x150L != 0L.toLong()) {
                val stateContentState_1: LiveData<*>?
                if (mediaState != null) {
                    // read mediaState.contentState
                    stateContentState_1 = mediaState.contentState
                } else {
                    stateContentState_1 = null
                }
                // Slot 4 follows contentState. The same ContentState drives both the refresh
                // layout and the state layout below, and it is null when mediaState or its value
                // is missing.
                updateLiveDataRegistration(4, stateContentState_1)
                if (stateContentState_1 != null) {
                    viewModelListRefreshState = stateContentState_1.value as ContentState?
                }
            }
        }
        var rewardCountVisible = false
        var stringBadgeCount: String? = null
        var totalVisible = false
        var stringBadgeCount_1: String? = null
        // 0x1a6 covers the reward count, the IM and notification unread counts, a new listState,
        // or a full rebind.
        if (dirtyFlags and 0x1a6L != 0L.toLong()) {
            if (dirtyFlags and 0x182L != 0L.toLong()) {
                val listStateRewardCount: LiveData<*>?
                if (listState != null) {
                    // read listState.rewardCount
                    listStateRewardCount = listState.rewardCount
                } else {
                    listStateRewardCount = null
                }
                // Slot 1 follows rewardCount. A missing count unboxes to 0, which hides the badge;
                // a count of 4 shows the badge with the text formatBadgeCount(4).
                updateLiveDataRegistration(1, listStateRewardCount)
                val rewardCount = ViewDataBinding.safeUnbox(if (listStateRewardCount != null) listStateRewardCount.value as Int? else null)
                rewardCountVisible = rewardCount > 0
                stringBadgeCount = NumberUtils.formatBadgeCount(rewardCount)
            }
            if (totalFlags != 0L) {
                val listStateUnreadCount: LiveData<*>?
                if (listState != null) {
                    // read listState.unreadCount
                    listStateUnreadCount = listState.unreadCount
                } else {
                    listStateUnreadCount = null
                }
                // Slot 5 is registered in the same branch as slot 2, so both sources of the unread
                // badge are observed together.
                updateLiveDataRegistration(5, listStateUnreadCount)
                // The badge shows the notification unread count plus the IM's, for example 3 and 2
                // give 5.
                val unreadTotal = ViewDataBinding.safeUnbox(if (listStateUnreadCount != null) listStateUnreadCount.value as Int? else null) + pageTotal
                // When both sources are 0 or missing, the sum is 0 and the badge is hidden.
                totalVisible = unreadTotal > 0
                stringBadgeCount_1 = NumberUtils.formatBadgeCount(unreadTotal)
            }
        }
        // View writes start only after every read is done, and each write is guarded by the mask
        // that produced its value.
        if (dirtyFlags and 0x141L != 0L.toLong()) {
            BindingAdapters.setModels(mediaList, value1, null)
        }
        if (dirtyFlags and 0x182L != 0L.toLong()) {
            // The reward badge takes both its text and its visibility from the same count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mediaStateHasNewTotal, stringBadgeCount)
            BindingAdapters.setVisible(mediaStateHasNewTotal, rewardCountVisible)
        }
        if (totalFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mediaStateResultCount, stringBadgeCount_1)
            BindingAdapters.setVisible(mediaStateResultCount, totalVisible)
        }
        if (dirtyFlags and 0x148L != 0L.toLong()) {
            val refreshLayout = this.mediaStateRefreshLayout
            // Load-more is enabled only while the keyword is non-empty; a missing or empty keyword
            // disables it.
            refreshLayout.setEnableLoadMore(keywordNotEmpty)
        }
        if (dirtyFlags and 0x150L != 0L.toLong()) {
            BindingAdapters.setPageState(this.mediaStateRefreshLayout, viewModelListRefreshState)
            BindingAdapters.setState(mediaStateStateLayout, viewModelListRefreshState)
        }
        if (dirtyFlags and 0x140L != 0L.toLong()) {
            // Runs whenever mediaState is replaced or the page is fully rebound, so the refresh
            // layout gets listeners that point at the current model.
            BindingAdapters.setRefreshListeners(this.mediaStateRefreshLayout, refreshListener, loadMoreListener)
        }
    }

    // Assigns 0x100 rather than OR-ing, which replaces any pending bits; 0x100 passes every mask
    // in executeBindings().
    override fun invalidateAll()
    {
        synchronized(this) {
            dirtyFlags = 0x100
        }
        requestRebind()
    }

    // Returns true while any bit is set, including the 0x100 that invalidateAll() leaves before
    // the first pass.
    override fun hasPendingBindings(): Boolean
    {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    // Local field ids match the updateLiveDataRegistration() slot numbers used in executeBindings(): 0 posts, 1 rewards, 2 IM unread, 3
    // keyword, 4 content state, 5 unread.
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean
    {
        when (localFieldId) {
            0 -> return onChangeMediaStateList(observable as MutableLiveData<*>?, fieldId)
            1 -> return onChangeListStateRewardCount(observable as LiveData<*>?, fieldId)
            2 -> return onChangeStateTotal(observable as LiveData<*>?, fieldId)
            3 -> return onChangeMediaStateKeyword(observable as MutableLiveData<*>?, fieldId)
            4 -> return onChangeMediaStateContentState(observable as MutableLiveData<*>?, fieldId)
            5 -> return onChangeListStateUnreadCount(observable as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    // Only fieldId 0, the whole-value change that LiveData reports, sets the posts bit. Returning
    // true lets the base class request a rebind, and any other id returns false.
    private fun onChangeMediaStateList(mediaStateList: MutableLiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeListStateRewardCount(listStateRewardCount: LiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    // The global IM count sets 0x4, which lies inside 0x1a4, so the unread badge is re-summed
    // without re-reading the reward count.
    private fun onChangeStateTotal(stateTotal: LiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    private fun onChangeMediaStateKeyword(mediaStateKeyword: MutableLiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    private fun onChangeMediaStateContentState(mediaStateContentState: MutableLiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    private fun onChangeListStateUnreadCount(listStateUnreadCount: MutableLiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20
            }
            return true
        }
        return false
    }

    // 179 and 102 are the ids the two setters also pass to notifyPropertyChanged(). Any other id
    // returns false, so the caller can tell that the variable is not part of this layout.
    override fun setVariable(variableId: Int, variable: Any?): Boolean
    {
        var variableSet = true
        if (179 == variableId) {
            setMediaState(variable as PostsViewModel?)
        } else if (102 == variableId) {
            setListState(variable as NotificationViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    // The model is stored before bit 0x40 is set, so the requested rebind reads the new model. The
    // LiveData registrations are swapped inside executeBindings(), not here.
    override fun setMediaState(mediaState: PostsViewModel?)
    {
        this.mediaState = mediaState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40
        }
        notifyPropertyChanged(179)
        requestRebind()
    }

    // Bit 0x80 passes both the reward mask 0x182 and the badge mask 0x1a4, so both badges are
    // recomputed from the new model.
    override fun setListState(listState: NotificationViewModel?)
    {
        this.listState = listState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80
        }
        notifyPropertyChanged(102)
        requestRebind()
    }

    companion object
    {
        // Maps the layout's untagged view ids to bindings slots 6–11 for mapBindings(); these are
        // the slots the private constructor hands to the superclass.
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.title_layout, 6)
            sViewsWithIds.put(R.id.icon_search, 7)
            sViewsWithIds.put(R.id.icon_calendar, 8)
            sViewsWithIds.put(R.id.icon_notification, 9)
            sViewsWithIds.put(R.id.addPostLayout, 10)
            sViewsWithIds.put(R.id.icon_add, 11)
        }
    }

    // Tags are cleared on every bound view before setRootTag(root). invalidateAll() then queues the first full pass.
    init {
        mediaList.setTag(null)
        (bindings[0] as FrameLayout)
                .setTag(null)
        mediaStateHasNewTotal = bindings[1] as AppCompatTextView
        mediaStateHasNewTotal
                .setTag(null)
        mediaStateResultCount = bindings[2] as AppCompatTextView
        mediaStateResultCount
                .setTag(null)
        mediaStateRefreshLayout = bindings[3] as PageRefreshLayout
        mediaStateRefreshLayout
                .setTag(null)
        mediaStateStateLayout = bindings[4] as StateLayout
        mediaStateStateLayout
                .setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
