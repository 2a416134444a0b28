/*
 * Binds one post cell by hand, in the shape data binding uses. The constructor maps the seven
 * views, and setVariable stores the post and registers it for change events. Either a new post or
 * a change on the observed post sets a dirty bit and asks for a rebind. The next executeBindings
 * takes all bits at once and redraws every view, so no per-field tracking is kept.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import com.dormeren.app.R
import com.dormeren.app.ui.post.entity.Post

/**
 * The binding of item_community_post_grid, the post cell of the community feed, the favourites, the tag lists, the
 * search results and the profiles' post grids: the cell (0, the id their clicks look for), the post's cover (1),
 * its text (2), its author's avatar (3) and name (4), its like count (5) and the heart (6, `switchLike`, the id
 * their like clicks look for), all from the cell's model (variable 76, the Post the grid's BindingAdapter binds).
 * The post is observed, so a like (`switchThumbStatus`) redraws the heart and the count.
 */
class CommunityPostGridBinding private constructor(root: View, views: Array<Any?>) :
    androidx.databinding.ViewDataBinding(null, root, 1) {

    /**
     * mapBindings fills seven slots under root. Slots 0 to 5 come from their binding tags, which
     * init then clears. The heart reaches slot 6 through the id in VIEW_IDS.
     */
    constructor(root: View) : this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, VIEW_IDS))

    val cover = views[1] as ImageFilterView
    val caption = views[2] as AppCompatTextView
    val avatar = views[3] as ImageFilterView
    val authorName = views[4] as AppCompatTextView
    val likeCount = views[5] as AppCompatTextView
    val heart = views[6] as AppCompatImageView
    var post: Post? = null
    /**
     * Bit 1 marks a post change and bit 2 a full invalidation; executeBindings treats any nonzero
     * value the same.
     */
    private var dirtyFlags = 0L

    init {
        (views[0] as View).tag = null
        cover.tag = null
        caption.tag = null
        avatar.tag = null
        authorName.tag = null
        likeCount.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 76) return false
        post = variable as Post?
        updateRegistration(0, post)
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        notifyPropertyChanged(76)
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Returning true makes the base class schedule a rebind, so a like on the shown post
        // redraws the cell.
        if (localFieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        return true
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 2L }
        requestRebind()
    }

    override fun executeBindings() {
        // Read and reset under the lock, so a change that arrives during binding sets a fresh bit
        // and causes another pass.
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        if (flags == 0L) return
        val post = post
        BindingAdapters.loadImage(cover, post?.displayCover, false, null, 0, 0.0f, null)
        androidx.databinding.adapters.TextViewBindingAdapter.setText(caption, post?.displayContent())
        BindingAdapters.loadImage(avatar, post?.userInfo?.reachableAvatar, true,
            ContextCompat.getDrawable(avatar.context, R.drawable.default_avatar_placeholder), 0, 0.0f, null)
        androidx.databinding.adapters.TextViewBindingAdapter.setText(authorName, post?.userInfo?.username)
        // A missing post or count shows 0, so an unbound cell reads "0" rather than blank.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(likeCount, (post?.likeCount ?: 0).toString())
        heart.setImageResource(if (post?.liked == true) R.drawable.ic_heart_fill else R.drawable.ic_heart_outline)
    }

    companion object {
        private val VIEW_IDS = SparseIntArray().apply { put(R.id.switchLike, 6) }
    }
}
