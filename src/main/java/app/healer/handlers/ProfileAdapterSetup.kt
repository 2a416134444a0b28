/*
 * One class serves as both the setup block for the profile's post grid adapter and its item
 * handlers, with kind choosing the role. Any kind other than 0, 1 or 2 treats the arguments as the
 * BindingAdapter and its RecyclerView. It adds spacing, sets the diff callback, registers Post
 * with the grid layout, and wires clicks to new instances of kind 0 (open the post) and kind 1
 * (toggle the like). Kinds 0 to 2 expect a BindingViewHolder whose model is cast to the type each
 * branch needs, and a mismatch throws ClassCastException.
 */
package app.healer.handlers

import androidx.recyclerview.widget.RecyclerView
import app.flow3.PostCommentViewModel
import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.R
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.live.entity.BaseChannel
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.post.entity.Post
import util.ScreenUtils
import app.swipe.createGroupSessionIntent
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import widget.ItemSpacingDecoration

class ProfileAdapterSetup(
    private val fragment: PublicProfileFragment,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val holder = p1 as BindingViewHolder
                val post = holder.getModel<Any?>() as Post
                fragment.startActivity(PostDetailActivity.createPostDetailIntent(fragment.requireContext(), post.postId))
            }
            // Likes go through the fragment's lazily created feed view model, cast to
            // PostCommentViewModel.
            1 -> {
                val holder = p1 as BindingViewHolder
                val post = holder.getModel<Any?>() as Post
                (fragment.feedLazy.value as PostCommentViewModel).toggleLike(post)
            }
            // The setup branch below does not wire kind 2. Its model must be a SimpleBroadcast,
            // and only its channelId is passed on.
            2 -> {
                val holder = p1 as BindingViewHolder
                val channel: BaseChannel = holder.getModel<Any?>() as SimpleBroadcast
                fragment.startActivity(
                    createGroupSessionIntent(fragment.requireContext(), channel.channelId)
                )
            }
            else -> {
                val scope = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                recyclerView.addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(4)))
                scope.itemDifferCallback = ItemDiffCallback(2)
                scope.addType<Post>(R.layout.item_community_post_grid)
                // The whole grid item opens the post, while the switchLike view inside it toggles
                // the like instead.
                scope.onClick(
                    R.id.item_community_post_grid,
                    block = ProfileAdapterSetup(fragment, 0)
                )
                scope.onClick(
                    R.id.switchLike,
                    block = ProfileAdapterSetup(fragment, 1)
                )
            }
        }
    }
}
