/*
 * Handles a tap on a see-more row by finding, among the adapter's current models, the PostComment
 * whose commentId matches the row's parentId, then asking the dialog's view model for more of that
 * comment's replies.
 */
package app.comments

import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.post.entity.ChildCommentSeeMore
import com.dormeren.app.ui.post.entity.PostComment
import com.drake.brv.BindingAdapter

/**
 * Click on a thread's "see more" row: loads the next page of the parent comment's replies, which
 * the dialog's child-comment observer inserts. kind is the code of the owner's branch; the comments
 * dialog passes 2.
 */
class ChildSeeMoreHandler(
    private val adapter: BindingAdapter,
    private val dialog: PostCommentsDialog,
    private val kind: Int,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val seeMore = holder.getModel<ChildCommentSeeMore>()
        // A row whose thread is fully loaded, or whose parent is gone, does nothing.
        if (!seeMore.hasMore) return
        // A linear scan over all models, so the first PostComment with that id wins; a null model
        // list returns here as well.
        val parent = adapter.models?.firstOrNull { it is PostComment && it.commentId == seeMore.parentId } as? PostComment ?: return
        dialog.viewModel.loadChildComments(parent)
    }
}
