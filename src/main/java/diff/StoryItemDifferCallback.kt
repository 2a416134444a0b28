/*
 * Only item identity is overridden. When either item is not a VisiblePost, identity falls back to
 * the ItemDifferCallback default, so lists that mix item types still diff.
 */
package diff

import app.post.story.VisiblePost
import com.drake.brv.listener.ItemDifferCallback

/**
 * Diffing of the story pager's pages: two pages are the same item when they show the same post
 * (by postId); contents compare by VisiblePost's equality, which leaves out the visible flag.
 */
class StoryItemDifferCallback : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is VisiblePost && newItem is VisiblePost) oldItem.post.postId == newItem.post.postId
        else super.areItemsTheSame(oldItem, newItem)
}
