/*
 * Binds one post comment to a row with an avatar, a username, content with mentions, a date, a
 * like icon and a like count. It takes three inputs: the comment (variable 76), a
 * PostCommentViewModel user (112) and a MentionHandler stats (116). Each setter, and each watched
 * property change, ORs a bit into mDirtyFlags and requests a rebind. executeBindings clears those
 * bits under the lock and refreshes only the sections whose mask they hit, with 0x40 forcing all
 * of them. Taps on the like icon reach onSelected, which hands the current comment to the user's
 * toggleLike.
 */
package app.databinding

import android.content.Context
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
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.post.entity.PostComment
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.hendraanggrian.appcompat.socialview.widget.SocialTextView
import app.flow3.PostCommentViewModel
import app.callback.ClickCallback
import mention.MentionHandler
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Binding for a post comment list item.
 */
class PostCommentBinding3 private constructor(root: View, bindings: Array<Any?>) :
    PostCommentBinding2(null, root, bindings[0] as ConstraintLayout,
        bindings[1] as ImageFilterView, bindings[6] as SocialTextView,
        bindings[2] as AppCompatTextView, bindings[3] as AppCompatImageView,
        bindings[4] as AppCompatTextView), ClickHandler {

    /**
     * mapBindings fills an 8-slot array; slot 7 comes from sViewsWithIds, and slots 0–6 are cast
     * into the superclass fields and dateText.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds))

    /**
     * Starts with every bit set, but the init block's invalidateAll replaces that with 0x40.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val dateText: AppCompatTextView

    /**
     * Built once with this binding as its ClickHandler and attached to likeIcon only on a full
     * rebind, so one callback serves every comment bound later.
     */
    @JvmField
    val mLikeClickCallback: ClickCallback

    init {
        this.rootLayout.setTag(null)
        this.avatar.setTag(null)
        this.content.setTag(null)
        this.usernameText.setTag(null)
        this.likeIcon.setTag(null)
        this.dateText = bindings[5] as AppCompatTextView
        this.dateText.setTag(null)
        this.likeCountText.setTag(null)
        setRootTag(root)
        mLikeClickCallback = ClickCallback(1, 1, this)
        invalidateAll()
    }

    /**
     * Accepts ids 76, 112 and 116, and returns false for any other. Only the comment is
     * registered, as local field 0, so its property changes are observed; user and stats are
     * stored as plain references.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (76 == variableId) {
            val comment = variable as PostComment?
            updateRegistration(0, comment)
            this.comment = comment
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(76)
            requestRebind()
        }
        else if (112 == variableId) {
            setUser(variable as PostCommentViewModel?)
        }
        else if (116 == variableId) {
            setStats(variable as MentionHandler?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x4 appears in no section mask of executeBindings, so a new user changes no view; it is
     * read only when the like icon is tapped.
     */
    override fun setUser(user: PostCommentViewModel?) {
        this.user = user
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(112)
        requestRebind()
    }

    /**
     * Bit 0x8 reruns only the mentions section, so the content is re-highlighted with the new
     * handler.
     */
    override fun setStats(stats: MentionHandler?) {
        this.stats = stats
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(116)
        requestRebind()
    }

    /**
     * Reads comment and user at tap time, so it acts on whatever is bound right now. With no user
     * the tap does nothing, and a null comment is passed through to toggleLike.
     */
    override fun onSelected(itemId: Int) {
        val comment = this.comment
        val user = this.user
        if (user != null) {
            user.toggleLike(comment)
        }
    }

    /**
     * Flags are copied and cleared in one locked step, so a change that arrives during this pass
     * queues the next one.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0

        synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
        }

        val comment = this.comment
        val stats : MentionHandler? = this.stats

        var hasGreaterThan = false
        var commentLikeCountToStringString : String? = null
        var commentUserUsername : String? = null
        var commentCreatedAtText : String? = null
        var commentContentNotEmpty = false
        var commentMentions : List<*>? = null
        var bindableCommentDrawableFromLiked : Drawable? = null
        var commentUserAvatar : String? = null
        var commentContentString : String? = null

        // 0x7b is every input bit except 0x4 (user), because no view depends on the user.
        if ((0x7bL and dirtyFlags) != 0L) {

            // Mask 0x43: name and avatar come from userInfo and are reread on a comment change, a
            // userInfo change or a full rebind.
            if ((dirtyFlags and 0x43L) != 0L) {
                // read comment.userInfo
                val userInfo : BaseUser? = if (comment != null) comment.userInfo else null

                // Watches the current userInfo as local field 1, so a whole-object change of it
                // sets 0x2.
                updateRegistration(1, userInfo)

                if (userInfo != null) {
                    // read comment.userInfo.username
                    commentUserUsername = userInfo.username
                    // read comment.userInfo.avatar
                    commentUserAvatar = userInfo.avatar
                }
            }

            // Mask 0x41: content and date are reread only when the comment itself changed or on a
            // full rebind.
            if ((dirtyFlags and 0x41L) != 0L) {
                var commentCreatedAt : Long = 0
                var commentContent : String? = null
                if (comment != null) {
                    // read comment.createdAt
                    commentCreatedAt = comment.createdAt
                    // read comment.displayContent()
                    commentContentString = comment.displayContent()
                    // read comment.content
                    commentContent = comment.content
                }
                // createdAt is in seconds
                val milliseconds = commentCreatedAt * 1000L
                // Visibility follows the raw content, while the text shown is displayContent();
                // null or empty content hides the view whatever displayContent() returns.
                val contentEmpty = TextUtils.isEmpty(commentContent)
                val date = java.util.Date(milliseconds)
                // Shows the date only, in the default locale and time zone; createdAt 0, which is
                // also the value when no comment is bound, shows the epoch day.
                commentCreatedAtText = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
                commentContentNotEmpty = !contentEmpty
            }

            // read comment.mentions
            commentMentions = if ((dirtyFlags and 0x49L) != 0L && comment != null) comment.mentions else null

            // Mask 0x51: the like icon follows comment.liked, which can also be reported on its
            // own through field 80 (bit 0x10).
            val likedFlags = (dirtyFlags and 0x51L)
            if (likedFlags != 0L) {
                var commentLiked = false
                if (comment != null) {
                    // read comment.liked
                    commentLiked = comment.liked
                }

                // Records the branch as 0x100 (liked) or 0x80 (not liked).
                if (likedFlags != 0L) {
                    if (commentLiked) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }

                // read comment.liked ? @drawable/ic_heart_fill : @drawable/ic_heart_outline
                val context : Context
                val drawableRes : Int
                if (commentLiked) {
                    context = likeIcon.context
                    drawableRes = R.drawable.ic_heart_fill
                } else {
                    context = likeIcon.context
                    drawableRes = R.drawable.ic_heart_outline
                }
                // Liked gives ic_heart_fill and not liked gives ic_heart_outline, both loaded
                // through AppCompatResources with the icon's context.
                bindableCommentDrawableFromLiked = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes)
            }

            // Mask 0x61: the count follows comment.likeCount, which can also be reported on its
            // own through field 79 (bit 0x20).
            if ((dirtyFlags and 0x61L) != 0L) {
                var commentLikeCount = 0
                if (comment != null) {
                    // read comment.likeCount
                    commentLikeCount = comment.likeCount
                }
                commentLikeCountToStringString = commentLikeCount.toString()

                // read comment.likeCount > 0
                if (commentLikeCount > 0) {
                    // Example: 0 likes gives the text "0" with the count hidden, and 5 likes gives
                    // "5" shown; a missing comment counts as 0.
                    hasGreaterThan = true
                }
            }
        }

        val mentionsFlags = 0x49L and dirtyFlags
        if ((dirtyFlags and 0x43L) != 0L) {
            BindingAdapters.loadImage(this.avatar, commentUserAvatar, false, null, 0, 0.0f, null)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, commentUserUsername)
        }
        if ((dirtyFlags and 0x41L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, commentContentString)
            BindingAdapters.setVisible(this.content, commentContentNotEmpty)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, commentCreatedAtText)
        }
        if (mentionsFlags != 0L) {
            // When content and mentions both run in one pass, setMentions comes after setText and
            // so works on the new text.
            BindingAdapters.setMentions(this.content, commentMentions, stats)
        }
        if ((0x51L and dirtyFlags) != 0L) {
            this.likeIcon.setImageDrawable(bindableCommentDrawableFromLiked)
        }
        // 0x40 is the full-rebind bit set by invalidateAll
        if ((0x40L and dirtyFlags) != 0L) {
            BindingAdapters.setOnClick(this.likeIcon, this.mLikeClickCallback)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, commentLikeCountToStringString)
            BindingAdapters.setVisible(this.likeCountText, hasGreaterThan)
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
     * 0x40 is in every section mask, so a full rebind refreshes every view and also attaches the
     * click callback.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the comment and slot 1 is its userInfo, matching the updateRegistration calls.
     */
    public override fun onFieldChange(localFieldId: Int, output: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeCommentField(output as PostComment?, fieldId)
            1 -> onChangeCommentUserField(output as SimpleUser?, fieldId)
            else -> false
        }
    }

    /**
     * Field 0 marks every comment section, field 80 only the like icon and field 79 only the like
     * count; other fields are ignored.
     */
    private fun onChangeCommentField(output : PostComment?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            80 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
            79 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only a whole-object change of userInfo is handled, and it marks the name and avatar section.
     */
    private fun onChangeCommentUserField(output : SimpleUser?, fieldId: Int): Boolean {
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

    companion object {

        /**
         * Maps the comment_replay view, which has an id but no expression, to slot 7 so
         * mapBindings can place it.
         */
        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray().apply {
            put(R.id.comment_replay, 7)
        }
    }

}
