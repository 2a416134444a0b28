/*
 * Acts as one two-argument callback whose behaviour is chosen by value, so a single class supplies
 * the comment list's adapter setup and its view-creation, click, long-click and menu handlers. The
 * setup branch (value 1) registers new instances of this class with values 3, 4 and 0 on the
 * adapter, so later events come back here with the same dialog. Selection and menu state live on
 * the dialog's viewModel and menuDialog, not in this object.
 */
package app.post.callbacks

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.media.codec.MediaHelper as ItemDecorator
import app.di.LambdaDispatcher as AdapterBlocks
import app.comments.ChildSeeMoreHandler
import app.databinding.SearchListBinding5 as DialogPostCommentsBinding
import app.databinding.PostCommentBinding
import app.databinding.PostCommentBinding2 as PostSecondaryCommentBinding
import app.feed.kind.CommentKind
import logging.Logger2
import app.profile.ui.UserSession
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.post.entity.ChildCommentSeeMore
import com.dormeren.app.ui.post.entity.PostComment
import com.dormeren.app.ui.report.ReportActivity
import com.drake.brv.BindingAdapter

/**
 * value is fixed at construction and picks the branch of invoke; any value other than 0 to 3 falls
 * into the long-click branch.
 */
class PostCommentsDialogHandler(val dialog: PostCommentsDialog, val value: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(arg1: Any?, arg2: Any?) {
        when (value) {
            0 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                // Marks the comment being replied to, then moves focus to searchInput so the reply
                // can be typed against this selection.
                dialog.viewModel.selectedComment.value = holder.getModel<PostComment>()
                (dialog.binding as DialogPostCommentsBinding).searchInput.requestFocus()
            }
            1 -> {
                val setup = arg1 as BindingAdapter
                arg2 as RecyclerView
                setup.t = ItemDecorator(19)
                // PostComment rows take their layout from AdapterBlocks(14), while see-more rows
                // use a fixed layout; both types must be registered before models of them are set.
                setup.addType<PostComment>(AdapterBlocks(14) as Any.(Int) -> Int)
                setup.addType<ChildCommentSeeMore>(R.layout.item_child_comments_see_more)
                setup.onCreate(PostCommentsDialogHandler(dialog, 3))
                // Primary and secondary comment rows share one long-click handler (value 4, the
                // else branch), which offers the menu only for the signed-in user's own comments.
                setup.onLongClick(R.id.itemPostComment, R.id.ItemPostSecondaryComment, block = PostCommentsDialogHandler(dialog, 4))
                setup.onClick(R.id.switch_show_child_comments, block = AdapterBlocks(15))
                setup.onClick(R.id.item_child_comments_see_more, block = ChildSeeMoreHandler(setup, dialog, 2))
                setup.onClick(R.id.comment_replay, block = PostCommentsDialogHandler(dialog, 0))
            }
            2 -> {
                val item = arg1 as MenuItem
                val postComment = arg2 as PostComment?
                Logger2.info("action=" + dialog.getString(item.menuId))
                // A null comment still logs the action but does nothing else; menu ids other than
                // report and delete are ignored.
                if (postComment != null) {
                    if (item.menuId == R.string.report) {
                        val context = dialog.requireContext()
                        dialog.startActivity(ReportActivity.createIntent(context, postComment.commentId, CommentKind.COMMENT))
                    } else if (item.menuId == R.string.delete) {
                        dialog.viewModel.deleteComment(postComment)
                    }
                }
            }
            3 -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                // A null binding or any other binding type matches neither branch, so nothing is
                // bound.
                val binding = holder.getBindingOrNull<ViewBinding>()
                when (binding) {
                    is PostCommentBinding -> {
                        binding.setMentionHandler(dialog.poster)
                        binding.setPostCommentViewModel(dialog.viewModel)
                    }
                    is PostSecondaryCommentBinding -> {
                        binding.stats = dialog.poster
                        binding.user = dialog.viewModel
                    }
                }

            }
            else -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                arg2 as Int
                val comment = holder.getModel<PostComment>()
                // Only the author, matched by guid against UserSession, gets the menu; the menu
                // dialog keeps the comment in selectedPost for the later choice.
                if (comment.userInfo.guid == UserSession.userGuid) {
                    dialog.menuDialog.selectedPost = comment
                    dialog.menuDialog.show()
                }
            }
        }
    }
}
