/*
 * Binds one post comment to a row: author avatar and username, comment text with mentions,
 * creation date, a heart icon with like count, and a show/hide replies label. Setters and
 * observable callbacks OR bits into mDirtyFlags under the object lock and then request a rebind.
 * executeBindings takes and clears those bits, then updates only the views whose inputs changed.
 * The comment and its userInfo are watched through registration slots 0 and 1, and their field
 * changes come back through onFieldChange. A click on replyIcon reaches onSelected, which asks the
 * view model to toggle the like.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.ui.toggle.ClickHandler
import app.flow3.PostCommentViewModel
import app.callback.ClickCallback
import mention.MentionHandler
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.post.entity.PostComment
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.hendraanggrian.appcompat.socialview.widget.SocialTextView
import java.text.SimpleDateFormat
import java.util.Locale

class CommentItemBinding : PostCommentBinding, ClickHandler {
    /**
     * Bit map: 0x1 whole comment, 0x2 userInfo, 0x4 view model, 0x8 mention handler, 0x10 liked,
     * 0x20 likeCount, 0x40 replies state, 0x80 full refresh. Starting at -1 leaves every bit set
     * until the first executeBindings.
     */
    var mDirtyFlags: Long = -1L
    val dateView: AppCompatTextView
    val mCallback37: ClickCallback

    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(null, view,
            9,
            null,
            sViewsWithIds
        )
    ) {
    }

    /**
     * Slots 0 to 7 of bindings are cast to the views the superclass needs, and slot 5 is kept here
     * as dateView. The comment_replay view sits in slot 8 and is not read.
     */
    private constructor(
        root: View,
        bindings: Array<Any?>
    ) : super(
        null, root,
        bindings[1] as ImageFilterView,
        bindings[6] as SocialTextView,
        bindings[2] as AppCompatTextView,
        bindings[0] as ConstraintLayout,
        bindings[3] as AppCompatImageView,
        bindings[4] as AppCompatTextView,
        bindings[7] as AppCompatTextView
    ) {
        // Clearing the tags drops the markers that mapBindings used to find these views.
        avatar.tag = null
        content.tag = null
        timeText.tag = null
        rootLayout.tag = null
        replyIcon.tag = null
        dateView = bindings[5] as AppCompatTextView
        dateView.tag = null
        nameText.tag = null
        dateText.tag = null
        this.setRootTag(root)
        // listeners
        mCallback37 = ClickCallback(1, 1, this)
        // Sets the full-refresh bit, so the first executeBindings fills every view and installs
        // the click listener.
        invalidateAll()
    }

    /**
     * Bits 0x800/0x400 pick the hide/show replies text, 0x200/0x100 the filled/outline heart.
     */
    override fun executeBindings() {
        var myDirtyFlags = 0L
        var commentCreatedAt = 0L
        var authorAvatar: String? = null
        var timeViewText: String? = null
        var commentText: String? = null
        var hasComment = false
        var mentions: List<Any>? = null
        var likeIcon: Drawable? = null
        var likeText: String? = null
        var childCount = 0
        var authorUsername: String? = null
        var hasLike = false
        var hasReply = false
        var replyText: String? = null
        synchronized(this) {
            myDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val _comment = comment
        val _mentionHandler = mentionHandler
        var _commentInfo: BaseUser? = null
        var _commentItemExpand = false
        // Mask 0xfb covers every input bit except 0x4. The view model is read only in onSelected,
        // so a change that sets only 0x4 skips all the reads below.
        if (myDirtyFlags and 0xfbL != 0L) {
            if (myDirtyFlags and 0x83L != 0L) {
                _commentInfo = if (_comment != null) _comment.userInfo else null
                // Re-registering on each pass moves slot 1 to the current userInfo, so edits to
                // the user raise bit 0x2 through onChangeCommentCommentInfo.
                updateRegistration(1, _commentInfo)
                if (_commentInfo != null) {
                    authorUsername = _commentInfo.username
                    authorAvatar = _commentInfo.avatar
                }
            }
            // Example: childCount 3 with itemExpand false adds bit 0x400, so the show_replies
            // plural for 3 becomes replyText and hasReply is true.
            if (myDirtyFlags and 0xc1L != 0L) {
                childCount = if (_comment != null) _comment.childCount else 0
                _commentItemExpand = if (_comment != null) _comment.itemExpand else false
                if (myDirtyFlags and 0xc1L != 0L) {
                    if (_commentItemExpand) {
                        myDirtyFlags = myDirtyFlags or 0x800L
                    } else {
                        myDirtyFlags = myDirtyFlags or 0x400L
                    }
                }
                hasReply = childCount > 0
            }
            if (myDirtyFlags and 0x81L != 0L) {
                commentCreatedAt = if (_comment != null) _comment.createdAt else 0L
                commentText = _comment?.content
                // createdAt is treated as seconds and scaled to the milliseconds Date expects. For
                // example, 90 becomes 90000.
                commentCreatedAt = commentCreatedAt * 1000
                hasComment = TextUtils.isEmpty(commentText)
                // True only when content is non-null and non-empty, so an empty comment hides the
                // content view.
                hasComment = !hasComment
                val tempDate = java.util.Date(commentCreatedAt)
                // Formats with the device's default locale and time zone.
                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                val commentCreateDate = sdf.format(tempDate)
                timeViewText = commentCreateDate
            }
            // Mask 0x89 includes the mention handler bit, so mentions are re-applied when either
            // the comment or the handler changes.
            if (myDirtyFlags and 0x89L != 0L) {
                mentions = if (_comment != null) _comment.mentions else null
            }
            if (myDirtyFlags and 0x91L != 0L) {
                val liked: Boolean = if (_comment != null) _comment.liked else false
                if (myDirtyFlags and 0x91L != 0L) {
                    if (liked) {
                        myDirtyFlags = myDirtyFlags or 0x200L
                    } else {
                        myDirtyFlags = myDirtyFlags or 0x100L
                    }
                }
                // The heart drawable is loaded with replyIcon's context because that view displays
                // it.
                likeIcon = if (liked) {
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(replyIcon.context, R.drawable.ic_heart_fill)
                } else {
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(replyIcon.context, R.drawable.ic_heart_outline)
                }
            }
            if (myDirtyFlags and 0xa1L != 0L) {
                val likeCount = if (_comment != null) _comment.likeCount else 0
                likeText = likeCount.toString()
                hasLike = likeCount > 0
            }
        }
        var postCommentLikeCounterAndroidStringPluralsReplyIdReplyCount: String? = null
        var postCommentViewMoreCommentsAndroidStringPluralsReplyIdReplyCount: String? = null
        // Bits 0x800 and 0x400 are set only during this pass, so at most one plural string is
        // built. The other one stays null.
        if (myDirtyFlags and 0x800L != 0L) {
            postCommentLikeCounterAndroidStringPluralsReplyIdReplyCount = dateText
                .getResources().getQuantityString(R.plurals.hide_replies, childCount, childCount)
        }
        if (myDirtyFlags and 0x400L != 0L) {
            postCommentViewMoreCommentsAndroidStringPluralsReplyIdReplyCount = dateText
                .getResources().getQuantityString(R.plurals.show_replies, childCount, childCount)
        }
        if (myDirtyFlags and 0xc1L != 0L) {
            if (_commentItemExpand) {
                replyText = postCommentLikeCounterAndroidStringPluralsReplyIdReplyCount
            } else {
                replyText = postCommentViewMoreCommentsAndroidStringPluralsReplyIdReplyCount
            }
        }
        if (myDirtyFlags and 0x83L != 0L) {
            BindingAdapters.loadImage(
                avatar,
                authorAvatar,
                false,
                null,
                0,
                0f,
                null
            )
            // The view held as timeText shows the author's username.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(timeText, authorUsername)
        }
        if (myDirtyFlags and 0x81L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(content, commentText)
            BindingAdapters.setVisible(content, hasComment)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateView, timeViewText)
        }
        if (myDirtyFlags and 0x89L != 0L) {
            // Runs after the text is set at the 0x81 step, so on a full pass the mentions apply to
            // the fresh text.
            BindingAdapters.setMentions(content, mentions, _mentionHandler)
        }
        if (myDirtyFlags and 0x91L != 0L) {
            (replyIcon.setImageDrawable(likeIcon))
        }
        // mCallback37 never changes, so the listener is set only on a full refresh.
        if (myDirtyFlags and 0x80L != 0L) {
            BindingAdapters.setOnClick(replyIcon, mCallback37)
        }
        if (myDirtyFlags and 0xa1L != 0L) {
            // nameText shows the like count and is hidden when the count is 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, likeText)
            BindingAdapters.setVisible(nameText, hasLike)
        }
        if (myDirtyFlags and 0xc1L != 0L) {
            // dateText shows the replies label and is hidden when childCount is 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, replyText)
            BindingAdapters.setVisible(dateText, hasReply)
        }
    }

    /**
     * Stays true until executeBindings clears the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * Ids 76, 112 and 116 select comment, view model and mention handler. Any other id returns
     * false and stores nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (76 == variableId) {
            val comment = variable as PostComment?
            updateRegistration(0, comment)
            this.comment = comment
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(76)
            super.requestRebind()
        } else if (112 == variableId) {
            setPostCommentViewModel(variable as PostCommentViewModel?)
        } else if (116 == variableId) {
            setMentionHandler(variable as MentionHandler?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setPostCommentViewModel(PostCommentViewModel: PostCommentViewModel?) {
        this.postCommentViewModel = PostCommentViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(112)
        super.requestRebind()
    }

    override fun setMentionHandler(MentionHandler: MentionHandler?) {
        this.mentionHandler = MentionHandler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(116)
        super.requestRebind()
    }

    /**
     * Slot 0 is the comment and slot 1 its userInfo. Other slots report no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        var fieldChange = false
        when (localFieldId) {
            0 -> fieldChange = onChangeComment(`object` as PostComment?, fieldId)
            1 -> fieldChange = onChangeCommentCommentInfo(`object` as SimpleUser?, fieldId)
        }
        return fieldChange
    }

    /**
     * Field id 0 marks the whole comment, and ids 80, 79 and 15 mark the liked, likeCount and
     * replies bits. Unknown ids return false, so no rebind follows.
     */
    private fun onChangeComment(Comment: PostComment?, fieldId: Int): Boolean {
        var changeApplied = false
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            changeApplied = true
        } else if (fieldId == 80) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            changeApplied = true
        } else if (fieldId == 79) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            changeApplied = true
        } else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            changeApplied = true
        }
        return changeApplied
    }

    private fun onChangeCommentCommentInfo(CommentInfo: SimpleUser?, fieldId: Int): Boolean {
        var changeApplied = false
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            changeApplied = true
        }
        return changeApplied
    }

    /**
     * sourceId is ignored. Nothing happens when no view model is set, and a null comment is passed
     * through unchanged.
     */
    override fun onSelected(sourceId: Int) {
        val postCommentViewModel = this.postCommentViewModel
        val comment = this.comment
        if (postCommentViewModel != null) {
            postCommentViewModel.toggleLike(comment)
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Puts comment_replay in slot 8 of the array that mapBindings fills.
            sViewsWithIds.put(R.id.comment_replay, 8)
        }
    }


}
