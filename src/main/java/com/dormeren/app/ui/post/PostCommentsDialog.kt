/*
 * Shows and edits a post's comments in a bottom sheet backed by PostCommentViewModel.
 * onViewCreated binds the view model and sets up the list and the clear button. It then attaches
 * observers for the page of comments, the child comments, an added comment and a delete. Only
 * after that does it ask for the comments of parentId, so every result finds an observer.
 */
package com.dormeren.app.ui.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.billing.ui.ActionLambda
import app.databinding.SearchListBinding5
import app.dispatch2.ClickDispatcher
import app.flow3.PostCommentViewModel
import app.post.callbacks.PostCommentsDialogHandler
import app.post.callbacks.PostCommentsObserver
import app.ui.dialog.MenuBottomSheetDialog
import com.dormeren.app.R
import com.dormeren.app.base.SimpleBottomDialog
import com.dormeren.app.ui.post.entity.AddCommentResult
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import livechat.ProfileOpenCallback
import mention.MentionHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet listing a post's comments with an input to add one; the post id comes in the
 * arguments under "keyFeedId".
 */
class PostCommentsDialog : SimpleBottomDialog<SearchListBinding5>() {

    val viewModel: PostCommentViewModel by viewModel()

    /** Mentions in a comment open the mentioned user's public profile. */
    val poster: MentionHandler = ProfileOpenCallback(this, 1)

    /** Owner-only long-press menu (delete). */
    val menuDialog: MenuBottomSheetDialog by lazy { ActionLambda(this, 9).invoke() as MenuBottomSheetDialog }

    /** The post the comments belong to. */
    val parentId: String get() = arguments?.getString("keyFeedId").orEmpty()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DataBindingUtil.inflate<SearchListBinding5>(inflater, R.layout.dialog_comments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setFilter(viewModel)
        binding.postCommentList.linear().setup(PostCommentsDialogHandler(this, 1))
        binding.clearButton.setOnClickListener(ClickDispatcher(this, 4))
        viewModel.pageResult.observe(viewLifecycleOwner, PostCommentsObserver(this, 0))
        viewModel.childComments.observe(viewLifecycleOwner, PostCommentsObserver(this, 1))
        // Only AddCommentResult events are handled, and other values are ignored. The added
        // comment is wrapped in a Resource so that the same kind 2 observer can show it.
        viewModel.commentEvent.observe(viewLifecycleOwner) { result ->
            (result as? AddCommentResult)?.let { PostCommentsObserver(this, 2).onChanged(app.base.Resource(it.addedComment)) }
        }
        viewModel.deleteResult.observe(viewLifecycleOwner, PostCommentsObserver(this, 3))
        viewModel.loadComments(parentId)
    }
}
