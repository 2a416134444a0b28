/*
 * The search-result adapter mixes user cards, post grid cells and keyword rows, and one class
 * handles all of them, with `arity` picking the callback. Arity 0 registers the three model types
 * and builds instances 1–5 as handlers. Clicks rerun the search and fill the search bar, delete a
 * keyword, open a profile, or open a post. Arity 5 prepares each new view holder.
 */
package app.search

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.databinding.KeywordHistoryItemBinding
import app.databinding.ProfileCardBinding
import app.databinding.SearchResultBinding2
import app.media2.Navigator
import com.dormeren.app.R
import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.search.SearchResultFragment

// `arity` selects which adapter callback this instance performs.
public class SearchResultCallbacks(private val fragment: SearchResultFragment, private val arity: Int,) : (Any?, Any?) -> Unit {

    public override fun invoke(p0: Any?, p1: Any?): Unit {
        when (arity) {
            0 -> {
                val scope = p0 as BindingAdapter
                scope.addType<SimpleUser>(R.layout.item_search_user)
                scope.addType<Post>(R.layout.item_community_post_grid)
                scope.addType<String>(R.layout.item_keyword_history)
                scope.onClick(R.id.item_keyword_layout, block = SearchResultCallbacks(fragment, 1))
                scope.onClick(R.id.iv_delete, block = SearchResultCallbacks(fragment, 2))
                scope.onClick(R.id.item_search_user, block = SearchResultCallbacks(fragment, 3))
                scope.onClick(R.id.item_community_post_grid, block = SearchResultCallbacks(fragment, 4))
                // Runs for each view holder the adapter creates, so span and view model setup
                // happens once per holder rather than on every bind.
                scope.onCreate(SearchResultCallbacks(fragment, 5))
                // scope.onBind(BindBlock(4)): the bind block is declared nowhere, left out (can't compile; README)
            }
            1 -> {
                val holder = p0 as BindingViewHolder
                val query = holder.getModel<String>()
                val viewModel = fragment.viewModel
                // Searches with the tapped keyword, then shows the same text in the search bar;
                // the binding cast throws if the fragment holds a different binding type.
                viewModel.searchResult(query)
                (fragment.binding as SearchResultBinding2).simpleSearchBar.setKeyword(holder.getModel<String>())
            }
            2 -> {
                val holder = p0 as BindingViewHolder
                // Gives -1 when the model list is null or holds no equal String, and then the
                // adapter is left unchanged.
                val index = holder.adapter.models?.indexOfFirst { item -> ((item is String) && (item == holder.getModel<String>())) } ?: (-1)
                if (index != -1) {
                    with(holder.adapter) {
                        mutable.removeAt(index)
                        notifyItemRemoved(index)
                    }
                }
                fragment.viewModel.keywordHistory.remove(holder.getModel<String>())
            }
            3 -> {
                val holder = p0 as BindingViewHolder
                Navigator.openPublicProfile(fragment.requireActivity(), holder.getModel<SimpleUser>().guid, false)
            }
            4 -> {
                val holder = p0 as BindingViewHolder
                // Builds the detail intent from the tapped post's postId and starts it from the
                // fragment.
                fragment.startActivity(PostDetailActivity.intent(fragment.requireActivity(), holder.getModel<Post>().postId))
            }
            else -> {
                val holder = p0 as BindingViewHolder
                val binding = holder.getBinding<ViewBinding>()
                // Only profile-card bindings receive the fragment's filterLazy as their view
                // model.
                if (binding is ProfileCardBinding) {
                    binding.setViewModel(fragment.filterLazy)
                }
                // User and keyword rows span the full width of the staggered grid.
                if (binding is ProfileCardBinding || binding is KeywordHistoryItemBinding) {
                    // Casts to ViewDataBinding to reach the root; through `as?`, layout params
                    // that are not staggered-grid params are left unchanged.
                    val layoutParams = (binding as ViewDataBinding).root.layoutParams
                    (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
                }
            }
        }
    }

}
