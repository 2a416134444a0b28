/*
 * Handles the favorite-posts grid through one class with three kinds. Kind 0 sets up the
 * RecyclerView and its BindingAdapter: it adds 4 dp item spacing, installs a diff callback, maps
 * Post to the grid layout, and registers kind-1 and kind-2 instances of this class for taps on the
 * cell and the like switch. Kind 1 opens the tapped post's detail screen. Any other kind toggles
 * the post's like.
 */
package app.profile.ui

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import widget.ItemSpacingDecoration
import util.ScreenUtils
import com.dormeren.app.ui.post.PostDetailActivity
import app.compose.callback.ConstantIntLambda
import app.viewmodel.LikePostBlock
import app.viewmodel.LikePostCallback
import app.viewmodel.PostActionCallback
import app.callbacks2.ItemDiffCallback
import com.dormeren.app.R
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.FavoritePostsFragment
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

@Suppress("SpellCheckingInspection","FunctionName")
class FavoritePostsLambda(
    private val fragment: FavoritePostsFragment,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (this.kind) {
            0 -> {
                val setup = p1 as BindingAdapter
                val view = p2 as RecyclerView
                view.addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(4)))
                // GridSpacing(10) is the post grids' differ (ItemDiffCallback; HomeCommunityAction and TagPostListSetup set it in this place).
                setup.itemDifferCallback = ItemDiffCallback(10)
                val itemCommunityPostGrid = R.layout.item_community_post_grid
                if (Modifier.isInterface(Post::class.java.modifiers)) {
                    setup.interfacePool[typeOf<Post>()] = ConstantIntLambda(itemCommunityPostGrid, 22)
                } else {
                    setup.typePool[typeOf<Post>()] = ConstantIntLambda(itemCommunityPostGrid, 23)
                }
                setup.onClick(*intArrayOf(R.id.item_community_post_grid), block = FavoritePostsLambda(fragment, 1))
                setup.onClick(*intArrayOf(R.id.switchLike), block = FavoritePostsLambda(fragment, 2))
            }
            1 -> {
                val post = (p1 as BindingViewHolder).getModel() as Post
                val context = fragment.requireContext()
                fragment.startActivity(PostDetailActivity.createPostDetailIntent(context, post.postId))
            }
            else -> {
                val post = (p1 as BindingViewHolder).getModel() as Post
                val viewModel = fragment.viewModel
                val postId = post.postId
                // A post without an id is skipped entirely, so neither its local like state nor
                // any request changes.
                if (postId != null) {
                    // The thumb state is flipped before the request is launched, so the request
                    // block and both callbacks receive the post already in its new state.
                    post.switchThumbStatus()
                    // The block's invoke becomes the request body, and both callbacks are built
                    // around the same post and id.
                    viewModel.launchRequest(
                        LikePostBlock(post, viewModel, postId, 1)::invoke,
                        LikePostCallback(1, post, postId, 0),
                        PostActionCallback(post, 0)
                    )
                }
            }
        }
    }
}
