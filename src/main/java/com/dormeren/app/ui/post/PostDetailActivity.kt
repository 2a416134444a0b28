/*
 * Shows a post and its reactions, wiring the views to PostCommentViewModel and
 * FriendshipViewModel. setupViews gives the binding its view models and handlers, sets up the
 * media and latest comment lists and attaches the click listeners. It observes delete, post and
 * comment updates with the activity as owner, and launches the load last so the first results find
 * their observers. The companion builds the intent that carries the post id.
 */
package com.dormeren.app.ui.post

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.data.repo.FriendshipViewModel
import app.di.LambdaDispatcher
import app.order.actions.BindingClickHandler
import app.databinding.PostDetailBinding
import app.flow3.PostCommentViewModel
import mention.MentionHandler
import app.post.callbacks.PostDetailActionListener
import app.post.callbacks.PostDetailCallback
import app.post.callbacks.PostDetailFactory
import app.post.callbacks.PostDetailLoadCoroutine
import app.post.callbacks.PostDetailViewModelProvider
import app.post.callbacks.TagClickHandler
import app.ui.dialog.BottomMenuDialog
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.ui.post.entity.ImageUrl
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch

/**
 * Post detail: the post with its media, the latest comment, like, favourite, share and the author's menu.
 * Opened with the post id under "k_post".
 */
class PostDetailActivity : SimpleActivity<PostDetailBinding>() {

    /**
     * Read from the intent on first access and cached; empty when the extra is missing.
     */
    val postId: String by lazy { intent.getStringExtra("k_post").orEmpty() }

    /**
     * Both view models come from PostDetailViewModelProvider on first use and are cast to their
     * types.
     */
    val viewModel: PostCommentViewModel by lazy { PostDetailViewModelProvider(this, 0).invoke() as PostCommentViewModel }

    val friendshipViewModel: FriendshipViewModel by lazy { PostDetailViewModelProvider(this, 1).invoke() as FriendshipViewModel }

    /**
     * Kept as a Lazy object, so callers read .value and the menu is built only when it is first
     * needed.
     */
    val bottomSheetDialog: Lazy<BottomMenuDialog> = lazy { PostDetailFactory(this, 2).invoke() as BottomMenuDialog }

    override fun createBinding() = DataBindingUtil.inflate<PostDetailBinding>(layoutInflater, R.layout.activity_post_detail, null, false)

    override fun setupViews() {
        binding.setComments(viewModel)
        binding.setAuthor(friendshipViewModel)
        binding.setReaction(PostDetailFactory(this, 0).invoke() as MentionHandler)
        binding.setShareState(PostDetailFactory(this, 1).invoke() as TagClickHandler)
        binding.postMedias.adapter = BindingAdapter().apply {
            addType<ImageUrl>(R.layout.item_post_detail_image)
            onClick(R.id.item_post_detail_image, block = BindingClickHandler(this, 5))
        }
        binding.latestComments.setup(LambdaDispatcher(16))
        // PostDetailActionListener serves five views, told apart only by the index 0 to 4.
        binding.avatarView.setOnClickListener(PostDetailActionListener(this, 0))
        binding.commentCount.setOnClickListener(PostDetailActionListener(this, 1))
        binding.latestComments.setOnClickListener(PostDetailActionListener(this, 2))
        binding.divider.setOnClickListener(PostDetailActionListener(this, 3)) // postOwnerMenu (the like toggle is moreView)
        binding.shareCount.setOnClickListener(PostDetailActionListener(this, 4))
        viewModel.deleteState.observe(this) { PostDetailCallback(this, 0).invoke(it) }
        viewModel.postLiveData.observe(this) { PostDetailCallback(this, 1).invoke(it) }
        viewModel.comments.observe(this) { PostDetailCallback(this, 2).invoke(it) }
        // Runs in lifecycleScope, so loading stops if the activity is destroyed.
        lifecycleScope.launch { PostDetailLoadCoroutine(this@PostDetailActivity).loadCoroutine() }
    }

    companion object {
        @JvmStatic
        fun createPostDetailIntent(context: Context, postId: String): Intent =
            Intent(context, PostDetailActivity::class.java).putExtra("k_post", postId)

        @JvmStatic
        fun intent(context: Context, postId: String) = createPostDetailIntent(context, postId)

        @JvmStatic
        fun createIntent(context: Context, postId: String) = createPostDetailIntent(context, postId)
    }
}
