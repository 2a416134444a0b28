/*
 * Sets up and handles the tag post grid, with kind choosing the role. Kind 0 receives the
 * BindingAdapter and RecyclerView and sets the animator, diff callback, spacing and Post layout.
 * It also registers click handlers that build new instances with kinds 1 and 2. Kind 1 opens a
 * post according to its type, and kind 2 toggles its like. Every call returns Unit.
 */
package app.post.callbacks

import app.healer.handlers.ItemDiffCallback
import android.content.Intent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.post.TagPostListActivity
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.videoPager.VideoPagerActivity
import app.format.JsonUtils
import app.viewmodel.LikePostCallback
import app.viewmodel.PostActionCallback
import com.drake.brv.BindingAdapter
import util.ScreenUtils
import app.flow3.TogglePostLikeAction
import widget.ItemSpacingDecoration

class TagPostListSetup(val activity: TagPostListActivity, val kind: Int) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val adapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                recyclerView.setItemAnimator(DefaultItemAnimator())
                adapter.t = ItemDiffCallback(2)
                recyclerView.addItemDecoration(
                    ItemSpacingDecoration(
                        ScreenUtils.dp(6),
                        ScreenUtils.dp(0),
                        ScreenUtils.dp(6),
                        ScreenUtils.dp(8),
                        true,
                    ),
                )
                val layout = R.layout.item_community_post_grid
                // Register the item layout for Post.
                adapter.addType<Post>(layout)
                // Inside onClick the receiver is the clicked view holder, passed as p1, so kinds 1
                // and 2 read the Post bound to that row.
                adapter.onClick(R.id.item_community_post_grid) { TagPostListSetup(activity, 1).invoke(this, it) }
                adapter.onClick(R.id.switchLike) { TagPostListSetup(activity, 2).invoke(this, it) }
            }
            1 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val post = holder.getModel<Post>()
                // Type "3" opens the detail screen by id and type "4" opens the video pager with
                // the whole post as JSON; any other type does nothing.
                if (post.type == "3") {
                    activity.startActivity(
                        Intent(activity, PostDetailActivity::class.java).apply {
                            putExtra("k_post", post.postId)
                        },
                    )
                } else if (post.type == "4") {
                    activity.startActivity(
                        Intent(activity, VideoPagerActivity::class.java).apply {
                            putExtra("k_json", JsonUtils.toJson(post))
                        },
                    )
                }
            }
            else -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val post = holder.getModel<Post>()
                val viewModel = activity.viewModel
                val postId = post.postId
                // A post without an id is ignored, so neither the local toggle nor the request
                // happens.
                if (postId != null) {
                    // The like state flips locally before the request, so the row changes at once;
                    // the callbacks get the same post object.
                    post.switchThumbStatus()
                    viewModel.launchRequest(
                        TogglePostLikeAction(post, viewModel, postId, 1),
                        LikePostCallback(1, post, postId, 1),
                        PostActionCallback(post, 2),
                    )
                }
            }
        }
        return Unit
    }
}
