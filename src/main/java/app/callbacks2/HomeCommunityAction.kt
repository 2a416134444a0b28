/*
 * One callable class stands in for many BRV adapter callbacks of the community home fragment, and
 * the integer kind picks the branch that runs. Kind 0 sets up the main post grid and wires its
 * item clicks and holder creation to new instances of kinds 7, 1 and 2. Kind 2 sets up the
 * full-span header row's two nested lists through kinds 4 and 3, feeds them from
 * communityViewModel LiveData through RecyclerListBinder, and mounts a Compose view. Kinds 5, 6
 * and the else branch handle clicks by launching activities or attaching click listeners.
 */
package app.callbacks2

import android.content.Intent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.databinding.ComposeRecyclerBinding
import app.databinding.ImageFilterBinding
import app.databinding.StoryUserItemBinding
import app.format.JsonUtils
import app.compose.util.communityList
import app.ui.dialog.ClickHandler
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewHeader
import com.dormeren.app.ui.home.HomeCommunityFragment
import com.dormeren.app.ui.post.entity.HashTag
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.story.StoryUser
import com.dormeren.app.ui.post.videoPager.VideoPagerActivity
import com.dormeren.app.ui.post.TagPostListActivity
import com.dormeren.app.ui.post.PostDetailActivity
import com.drake.brv.utils.*
import util.ScreenUtils
import widget.ItemSpacingDecoration

/**
 * Adapter callbacks of the community home screen; [kind] selects which callback this instance stands for.
 */
class HomeCommunityAction(private val fragment: HomeCommunityFragment, private val kind: Int) : (Any?, Any?) -> Unit {
    /**
     * p1 and p2 arrive untyped, so each branch casts them to the shapes its BRV hook passes:
     * adapter and RecyclerView for setup, BindingViewHolder for clicks and creation.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val adapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                recyclerView.itemAnimator = DefaultItemAnimator()
                adapter.itemDifferCallback = ItemDiffCallback(0)
                val horizontalPadding = ScreenUtils.dpToPx(0)
                recyclerView.addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(6), horizontalPadding, ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(8), includeEdge = true))
                adapter.addType<RecyclerViewHeader>(R.layout.layout_community_friends_recyclerview)
                adapter.addType<Post>(R.layout.item_community_post_grid)
                // A click on the whole post card is routed to kind 7, which only the else branch
                // handles.
                adapter.onClick(R.id.item_community_post_grid, block = HomeCommunityAction(fragment, 7))
                // Tapping the like switch toggles the like state of the holder's Post through
                // commentViewModel.
                adapter.onClick(R.id.switchLike, block = HomeCommunityAction(fragment, 1))
                adapter.onCreate(HomeCommunityAction(fragment, 2))
            }

            1 -> {
                val holder = p1 as BindingViewHolder
                val model = holder.getModel<Post>()
                fragment.commentViewModel.toggleLike(model)
            }

            2 -> {
                val holder = p1 as BindingViewHolder
                val binding = holder.getBinding<ViewBinding>()
                // Only a holder whose binding is ComposeRecyclerBinding gets the nested setup, and
                // every other created holder is left as it is.
                if (binding is ComposeRecyclerBinding) {
                    val followingRecyclerview = binding.listView
                    followingRecyclerview.setup(HomeCommunityAction(fragment, 4))
                    val followingBinder = RecyclerListBinder(followingRecyclerview, 1)
                    // Observing with viewLifecycleOwner ties the subscription to the fragment's
                    // view, so updates stop once that view is destroyed.
                    fragment.communityViewModel.storyUsersLive.observe(fragment.viewLifecycleOwner) { followingBinder(it) }

                    val recommendTagList = binding.secondListView
                    // orientation 0: horizontal list
                    recommendTagList.linear(0)
                    recommendTagList.setup(HomeCommunityAction(fragment, 3))
                    val recommendTagBinder = RecyclerListBinder(recommendTagList, 0)
                    // This horizontal list is fed from latestPosts, and each emitted list replaces
                    // its models.
                    fragment.communityViewModel.latestPosts.observe(fragment.viewLifecycleOwner) { recommendTagBinder(it) }

                    (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
                    // The embedded Compose view renders communityList with the fragment's
                    // communityViewModel.
                    binding.composeView.setContent {
                        communityList(fragment.communityViewModel)
                    }
                }
            }

            3 -> {
                val adapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                recyclerView.addItemDecoration(ItemSpacingDecoration(right = ScreenUtils.dpToPx(6)))
                adapter.addType<HashTag>(R.layout.item_hash_tag)
                adapter.onClick(R.id.itemHashTag, block = HomeCommunityAction(fragment, 5))
            }

            4 -> {
                val adapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                // Fixed size tells RecyclerView that changes to the adapter won't change its own
                // size, so it does not need to re-measure itself on updates.
                recyclerView.setHasFixedSize(true)
                adapter.itemDifferCallback = ItemDiffCallback(1)
                recyclerView.itemAnimator = DefaultItemAnimator()
                recyclerView.addItemDecoration(ItemSpacingDecoration(right = ScreenUtils.dpToPx(12)))
                adapter.addType<StoryUser>(R.layout.item_community_follow_user)
                adapter.addType<RecyclerViewHeader>(R.layout.item_community_user_me)
                // A single RecyclerViewHeader header is added, and it renders with
                // item_community_user_me ahead of the story-user models.
                adapter.addHeader(RecyclerViewHeader())
                adapter.onCreate(HomeCommunityAction(fragment, 6))
            }

            5 -> {
                val holder = p1 as BindingViewHolder
                val context = fragment.requireContext()
                // The tapped HashTag model is passed to TagPostListActivity.intent to build the
                // launch intent.
                fragment.startActivity(TagPostListActivity.intent(context, holder.getModel<HashTag>()))
            }

            6 -> {
                val holder = p1 as BindingViewHolder
                val userChat = holder.getBinding<ViewBinding>()
                // Holders created by the story-user list get different click listeners depending
                // on their binding type, and any other binding gets no listener.
                when (userChat) {
                    is ImageFilterBinding -> {
                        // Kind 0 of the navigation listener opens the post editor.
                        userChat.root.setOnClickListener(HomeCommunityNavClickListener(fragment, 0))
                    }

                    is StoryUserItemBinding -> {
                        userChat.root.setOnClickListener(ClickHandler(fragment, holder, 8))
                    }
                }
            }

            else -> {
                val holder = p1 as BindingViewHolder
                val post = holder.getModel<Post>()
                // Post.type is compared as a string: "3" opens the post detail, "4" opens the
                // video pager, and any other type does nothing.
                if (post.type == "3") {
                    val context = fragment.requireContext()
                    fragment.startActivity(PostDetailActivity.createPostDetailIntent(context, post.postId))
                } else if (post.type == "4") {
                    val context = fragment.requireContext()
                    val intent = Intent(context, VideoPagerActivity::class.java)
                    // The video pager receives the whole post serialized to JSON under the extra
                    // key k_json.
                    intent.putExtra("k_json", JsonUtils.toJson(post))
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
