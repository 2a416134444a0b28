/*
 * Shows stories full screen in a ViewPager2 backed by a BindingAdapter, whose models come from
 * PostListViewModel.posts and are diffed with StoryItemDifferCallback. onViewCreated seeds the
 * view model with the ids and a page one below the start index, then asks for the next adjacent
 * post. Each selected page is compared with lastPosition to request the post ahead or behind. Taps
 * on a page go through navigate, which walks through a post's images before it changes page.
 * ExoPlayerHelper is bound to the view lifecycle, and StoryLifecycleCollector runs in the view's
 * lifecycle scope.
 */
package com.dormeren.app.ui.post.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.drake.brv.BindingAdapter
import com.drake.brv.setDifferModels
import app.databinding.AbstractUserProfileBinding
import app.databinding.StatePagerBaseBinding
import diff.StoryItemDifferCallback
import androidx.core.os.bundleOf
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.post.PostCommentsDialog
import kotlinx.coroutines.launch
import logging.Logger
import app.media2.ExoPlayerHelper
import app.post.story.VisiblePost
import app.post.story.StoryLifecycleCollector
import app.posts.PostListViewModel
import app.feed.kind.PostKind
import app.ui.dialog.MenuBottomSheetDialog
import app.ui.dialog.MenuItem
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.report.ReportActivity

class StoryBrowserFragment : BaseBindingFragment<StatePagerBaseBinding>() {
    val viewModel: PostListViewModel by viewModel()

    private val pageLazy = lazy {
        viewModel.posts.value?.getOrNull(binding.viewPager.currentItem)
    }

    /**
     * A value of -1 means no page has been selected yet.
     */
    private var lastPosition = -1f

    /**
     * The first selection only records its position and loads nothing. Later, going from 3 to 4
     * loads forward (4 >= 3 + 1), going from 4 to 3 loads backward, and reselecting the same
     * position loads nothing.
     */
    val pageCallback: (Int) -> Unit = { position ->
        if (lastPosition == -1f) {
            lastPosition = position.toFloat()
        }
        if (position >= lastPosition + 1) {
            viewModel.loadAdjacentPost(true)
        } else if (position <= lastPosition - 1) {
            viewModel.loadAdjacentPost(false)
        }
        lastPosition = position.toFloat()
    }

    val adapterLazy = lazy {
        binding.viewPager.adapter as? BindingAdapter
    }

    val containerLazy = lazy {
        binding.viewPager.adapter to binding.viewPager
    }

    val idsLazy = lazy {
        arguments?.getStringArrayList("k_ids")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StatePagerBaseBinding {
        return StatePagerBaseBinding.inflate(inflater, container, false)
    }

    // Steps to the next or previous image of the post, or to the neighbouring page when there is none
    fun navigate(itemBinding: AbstractUserProfileBinding, forward: Boolean) {
        // The method returns without acting when the binding has no post or no image-index state.
        // A stored index that is null is read as 0.
        val item = itemBinding.post ?: return
        val imageCount = item.post.imageUrl?.size ?: 0
        val imageIndex = itemBinding.state ?: return
        val index = imageIndex.get() as Int? ?: 0
        if (forward) {
            // With 3 images, index 1 moves to 2. At index 2 the last image is shown, so the tap
            // falls through to the next page.
            if (imageCount > 1 && index < imageCount - 1) {
                imageIndex.set(index + 1)
            } else {
                val currentItem = binding.viewPager.currentItem
                val lastItem = binding.viewPager.adapter?.itemCount?.minus(1)
                // The pager moves forward only when it is not already on the last page.
                if (currentItem < lastItem!!) {
                    binding.viewPager.currentItem = currentItem + 1
                }
            }
        } else if (imageCount > 1 && index > 0) {
            imageIndex.set(index - 1)
        } else {
            val currentItem = binding.viewPager.currentItem
            if (currentItem > 0) {
                binding.viewPager.currentItem = currentItem - 1
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ids = arguments?.getStringArrayList("k_ids") ?: return
        Logger.d("ids: $ids")

        ExoPlayerHelper.bindLifecycleOwner(viewLifecycleOwner)

        // k_idx 2 sets nextPage to 1 before the forward loadAdjacentPost call made when this
        // method finishes.
        viewModel.postIds.value = ids
        viewModel.nextPage.value = (arguments?.getInt("k_idx") ?: 0) - 1

        with(binding.stateLayout) {
            // The loading state stays on screen until setPageState binds the view model's state.
            showLoading()
        }
        binding.viewPager.apply {
            // One neighbouring page on each side stays created, and overscroll is turned off on
            // the RecyclerView inside ViewPager2.
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }.adapter = BindingAdapter().apply {
            itemDifferCallback = StoryItemDifferCallback()
            addType<VisiblePost>(R.layout.item_full_screen_story)
            onBind {
                val itemBinding = getBinding<AbstractUserProfileBinding>()
                itemBinding.setPost(getModel<VisiblePost>())
                // A tap anywhere on the page only moves forward.
                itemBinding.root.setOnClickListener {
                    navigate(itemBinding, true)
                }
            }
            onCreate {
            }
            onClick(R.id.btAddComment) {
                // The comments dialog receives the post id under "keyFeedId".
                PostCommentsDialog().apply { arguments = bundleOf("keyFeedId" to getModel<VisiblePost>().post.postId) }
                    .show(parentFragmentManager, "")
            }
            onClick(R.id.post_owner_touch_area) {
                startActivity(PublicProfileActivity.newInstance(requireActivity(), getModel<VisiblePost>().post.userInfo.guid))
            }
            onClick(R.id.btMenu) {
                // The post's menu sheet is MenuBottomSheetDialog (StoryBrowserLazyFactory builds it); its report entry opens the report screen (StoryBrowserActions 0)
                MenuBottomSheetDialog(requireContext(), listOf(MenuItem(R.string.report_verb, getString(R.string.report_verb)))) { _, post ->
                    (post as? Post)?.let { startActivity(ReportActivity.createReportIntent(requireContext(), it.postId, PostKind.POST)) }
                }.apply { selectedPost = getModel<VisiblePost>().post }.show()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The page callback is registered before the collector starts in the same coroutine.
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    pageCallback(position)
                }
            })
            StoryLifecycleCollector(this@StoryBrowserFragment).collect()
        }

        binding.setPageState(viewModel)

        // Each emitted list is diffed into the adapter rather than replacing it.
        viewModel.posts.observe(viewLifecycleOwner) {
            Logger.i("posts: ${it?.size}, $it")
            (binding.viewPager.adapter as? BindingAdapter)?.setDifferModels(it)
        }
        viewModel.loadAdjacentPost(true)
    }
}
