/*
 * Shows favorited posts from the activity-scoped PostViewModel and keeps the list matched to
 * favorite changes made elsewhere. Events on the "k_post_favorite" bus record each post's latest
 * favorite flag in favoriteStates while the view exists. On each resume an empty list starts a
 * fresh load; otherwise posts recorded as no longer favorited are taken out of the adapter.
 */
package com.dormeren.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.post.entity.Post
import com.jeremyliao.liveeventbus.LiveEventBus
import app.databinding.FavoritePostBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.viewmodel.PostViewModel
import app.profile.ui.FavoritePostsLambda

class FavoritePostsFragment : BaseBindingFragment<FavoritePostBinding>() {

    val viewModel: PostViewModel by viewModel(
        ownerProducer = { requireActivity() }
    )


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FavoritePostBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.recyclerView.setup(FavoritePostsLambda(this, 0))

        // Bound to the view lifecycle, so events arrive only while the view exists; a later event
        // for the same id overwrites the earlier flag.
        LiveEventBus.get("k_post_favorite", Post::class.java).observe(viewLifecycleOwner) { post ->
            favoriteStates[post.postId] = post.favorite
        }

        binding.setViewModel(viewModel)
    }


    // Post id to its current favorite state.
    val favoriteStates = mutableMapOf<String, Boolean>()

    override fun onResume() {
        super.onResume()
        val list = viewModel.postList.value

        // With no posts, whether the list is null or empty, sinceId is reset before loadPosts.
        if (list.isNullOrEmpty()) {
            viewModel.sinceId.value = ""
            viewModel.loadPosts()
        } else {
            // Drop posts that are no longer favorited from the shown list
            val unFavorite = favoriteStates.filter { false == it.value }
            if (unFavorite.isNotEmpty()) {
                unFavorite.keys.forEach { favoriteId ->
                    val itemList = binding.recyclerView.models
                    // The models are read again for each id because every removal shifts
                    // positions; no models or no match gives -1.
                    val pos = itemList?.indexOfFirst {
                        it is Post && it.postId ==favoriteId
                    } ?: -1
                    if(pos != -1) {
                        // The item is removed from the adapter's list first, then its position is
                        // reported so the row alone is removed.
                        binding.recyclerView.bindingAdapter.mutable.removeAt(pos)
                        binding.recyclerView.bindingAdapter.notifyItemRemoved(pos)
                    }
                }
                // Once the last shown post is removed, hasMore is set to true.
                if(binding.recyclerView.models.isNullOrEmpty()){
                    viewModel.hasMore.value =true
                }
                 
            }
        }
    }
}
