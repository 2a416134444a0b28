/*
 * Configures the fragment's post grid and handles its clicks, so one class serves as both setup
 * and handler. The setup branch registers click listeners that build new instances with kinds 0
 * and 1. A click on the grid item then opens post details, and a click on switchLike toggles the
 * post's like.
 */
package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.ui.home.HomePrivateProfileFragment
import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.post.entity.Post
import com.drake.brv.BindingAdapter
import util.ScreenUtils
import widget.ItemSpacingDecoration
import app.ui.util.ProfileService

class PostListSetup(private val kind: Int, private val f: HomePrivateProfileFragment) : (Any, Any?) -> Unit {
    // kinds 0 and 1 are click handlers on a view holder, any other kind sets up the adapter
    override fun invoke(h: Any, item: Any?) {
        when (kind) {
            0 -> PostDetailActivity.createPostDetailIntent(
                f.requireContext(),
                (h as BindingAdapter.BindingViewHolder).getModel<Post>().postId
            ).apply { f.startActivity(this) }

            1 -> f.commentViewModel.toggleLike((h as BindingAdapter.BindingViewHolder).getModel<Post>())

            else-> {
                val spacing = ScreenUtils.dp(4)
                val recycler = item as RecyclerView
                recycler.addItemDecoration(ItemSpacingDecoration(spacing))
                val adapter = h as BindingAdapter
                adapter.itemDifferCallback = ProfileService.postDifferItem

                val r = R.layout.item_community_post_grid
                adapter.addType<Post>(r)
                // Inside the listener, this is the clicked view holder, and kinds 0 and 1 read the
                // Post model from it.
                adapter.onClick(R.id.item_community_post_grid) { PostListSetup(0, f)(this, it) }
                adapter.onClick(R.id.switchLike) { PostListSetup(1, f)(this, it) }
            }
        }
    }
}
