/*
 * Binds a comment-reply screen to a PostCommentViewModel and a keyword string. The input text and
 * clearButton's enabled state and tint follow the keyword. A reply bar shows whom the user is
 * replying to, and the refresh layout follows the view model's load state, sinceId and load-more
 * action. Changes reach dirtyFlags as bits: 1 user info, 2 loadState, 4 comment, 8
 * selectedComment, 0x10 sinceId, 0x20 keyword, 0x40 view model and 0x80 full invalidation.
 * executeBindings consumes them under the lock and touches only the views whose mask matches. The
 * class also serves as the ClickHandler for the cancel-reply button.
 */
package app.databinding

import androidx.databinding.ViewDataBinding
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.ui.toggle.ClickHandler
import com.dormeren.app.R
import com.dormeren.app.ui.post.entity.PostComment
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.drake.brv.PageRefreshLayout
import app.callback.ClickCallback
import app.flow3.PostCommentViewModel
import state.ContentState

class PostCommentReplyBindingImpl private constructor(
    root: View,
    bindings: Array<Any?>
) : SearchListBinding5(
    null,
    root,
    bindings[5] as AppCompatEditText,
    bindings[6] as AppCompatImageView,
    bindings[7] as RecyclerView,
    bindings[1] as PageRefreshLayout
), ClickHandler {

    /**
     * mapBindings fills nine slots; the comment list and the input layout reach slots 7 and 8
     * through viewsWithIds.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 9, null, viewsWithIds))

    var loadMoreListener: ViewModelAction3? = null
    /**
     * Attached below as searchInput's text attribute change listener, so edits in the field are
     * reported back for two-way binding.
     */
    val inputListener: InputListener = InputListener(this, 19)

    // One bit per observed field or variable; -1 until the first full binding
    var dirtyFlags: Long = -1L
    val replyBar: FrameLayout
    val replyLabel: AppCompatTextView
    val cancelReplyButton: AppCompatImageView
    val cancelReplyCallback: ClickCallback

    init {
        bindings[8] as FrameLayout
        searchInput.setTag(null)
        clearButton.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        replyBar = bindings[2] as FrameLayout
        replyBar.setTag(null)
        replyLabel = bindings[3] as AppCompatTextView
        replyLabel.setTag(null)
        cancelReplyButton = bindings[4] as AppCompatImageView
        cancelReplyButton.setTag(null)
        refreshLayout.setTag(null)
        setRootTag(root)
        // Callback for the cancel button, created with this binding as its handler; it is attached
        // only on a full invalidation.
        cancelReplyCallback = ClickCallback(1, 1, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (74 == variableId) {
            setKeyword(variable as String?)
        } else {
            // Only the keyword (74) and the view model (112) are accepted; other ids return false.
            if (112 != variableId) {
                return false
            }
            setFilter(variable as PostCommentViewModel?)
        }
        return true
    }

    override fun setKeyword(keyword: String?) {
        this.keyword = keyword
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    override fun setFilter(viewModel: PostCommentViewModel?) {
        this.listener = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(112)
        requestRebind()
    }

    // Cancels replying to a comment
    override fun onSelected(sourceId: Int) {
        // Clearing selectedComment comes back through LiveData slot 3 as bit 8. On the next rebind
        // there is no comment, so replying turns false and the reply bar is set invisible.
        val viewModel = this.listener
        if (viewModel != null) {
            viewModel.selectedComment.setValue(null)
        }
    }

    override fun executeBindings() {
        var dirty: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val keyword = this.keyword
        val viewModel = this.listener
        // Keyword results are computed when the keyword or a full invalidation is pending (0xa0).
        // For example, keyword "" gives a disabled clearButton tinted c_green_2, and "abc" gives
        // an enabled one tinted c_green_bg.
        val keywordFlags = dirty and 0xa0L
        val sendEnabled: Boolean
        val sendTint: Int
        if (keywordFlags != 0L) {
            val empty = TextUtils.isEmpty(keyword)
            if (keywordFlags != 0L) {
                dirty = dirty or if (empty) 512L else 256L
            }
            sendEnabled = !empty
            val colorRes = if (empty) R.color.c_green_2 else R.color.c_green_bg
            // The color id is resolved against clearButton's own resources.
            sendTint = ViewDataBinding.getColorFromResource(clearButton, colorRes)
        } else {
            sendEnabled = false
            sendTint = 0
        }
        val loadMore: ViewModelAction3?
        val contentState: ContentState?
        val replyText: String?
        val hasMore: Boolean
        val replying: Boolean
        // 0xdf is every bit except the keyword's, so a keyword-only change skips all view-model
        // reads.
        if ((dirty and 0xdfL) != 0L) {
            if ((dirty and 0xc0L) != 0L && viewModel != null) {
                // The load-more action is created once and reused; only its target moves to the
                // current view model.
                var listener = this.loadMoreListener
                if (listener == null) {
                    listener = ViewModelAction3(0)
                    this.loadMoreListener = listener
                }
                listener.target = viewModel
                loadMore = listener
            } else {
                loadMore = null
            }
            if ((dirty and 0xc2L) != 0L) {
                val stateData: LiveData<*>? = viewModel?.loadState
                updateLiveDataRegistration(1, stateData)
                contentState = stateData?.value as ContentState?
            } else {
                contentState = null
            }
            // selectedComment (slot 3), the comment itself (slot 2) and its userInfo (slot 0) are
            // registered as a chain, so a change at any level rebinds the label.
            if ((dirty and 0xcdL) != 0L) {
                val replyData: LiveData<*>? = viewModel?.selectedComment
                updateLiveDataRegistration(3, replyData)
                val comment = replyData?.value as PostComment?
                updateRegistration(2, comment)
                // Visibility leaves out bit 1: a change to the user info alone rewrites only the
                // label text, and the bar keeps its state.
                replying = (dirty and 0xccL) != 0L && comment != null
                val userInfo = comment?.userInfo
                updateRegistration(0, userInfo)
                val username = userInfo?.username
                replyText = replyLabel.resources.getString(R.string.replay_user, username)
            } else {
                replyText = null
                replying = false
            }
            if ((dirty and 0xd0L) != 0L) {
                val keyData: LiveData<*>? = viewModel?.sinceId
                updateLiveDataRegistration(4, keyData)
                // Load more is enabled only while sinceId holds a non-empty string.
                hasMore = !TextUtils.isEmpty(keyData?.value as String?)
            } else {
                hasMore = false
            }
        } else {
            hasMore = false
            replyText = null
            loadMore = null
            replying = false
            contentState = null
        }
        if ((dirty and 0xa0L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(searchInput, keyword)
            clearButton.isEnabled = sendEnabled
            // backgroundTintList exists only from API 21, so older devices keep their default
            // tint.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                clearButton.backgroundTintList = ColorStateList.valueOf(sendTint)
            }
        }
        // The text watcher and the cancel click are attached only on a full invalidation, because
        // neither depends on data.
        if ((dirty and 0x80L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, inputListener)
            BindingAdapters.setOnClick(cancelReplyButton, cancelReplyCallback)
        }
        if ((dirty and 0xccL) != 0L) {
            BindingAdapters.setVisible(replyBar, replying)
        }
        if ((dirty and 0xcdL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(replyLabel, replyText)
        }
        if ((dirty and 0xd0L) != 0L) {
            refreshLayout.setEnableLoadMore(hasMore)
        }
        if ((dirty and 0xc2L) != 0L) {
            BindingAdapters.setPageState(refreshLayout, contentState)
        }
        if ((dirty and 0xc0L) != 0L) {
            // No refresh action is passed here; only load more is wired.
            BindingAdapters.setRefreshListeners(refreshLayout, null, loadMore)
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
            dirtyFlags = 128L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local ids 0 to 4 map to bits 1, 2, 4, 8 and 0x10. Only fieldId 0 sets the bit; any other
        // field or unknown id returns false.
        val flag = when (localFieldId) {
            0 -> {
                obj as SimpleUser?
                1L
            }
            1 -> {
                obj as MutableLiveData<*>?
                2L
            }
            2 -> {
                obj as PostComment?
                4L
            }
            3 -> {
                obj as MutableLiveData<*>?
                8L
            }
            4 -> {
                obj as MutableLiveData<*>?
                0x10L
            }
            else -> return false
        }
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
            viewsWithIds.put(R.id.postCommentList, 7)
            viewsWithIds.put(R.id.input_layout, 8)
        }
    }
}
