/*
 * Shows posts in a two-column staggered grid and routes its clicks and bus events to callback
 * objects built with this fragment and an integer. setupViews attaches the grid, the three
 * thumbnails and the preview image to those callbacks. It adds the screen's bottom inset to the
 * root layout's bottom margin, subscribes to four post and live events, and hands the posts model
 * and the notification model to the layout binding. onResume reloads posts only while the list
 * holds nothing, and onViewCreated pushes the overlay below the status bar.
 */
package com.dormeren.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks2.HomeCommunityAction
import app.callbacks2.HomeCommunityNavClickListener
import app.callbacks2.HomeLiveObserver
import app.compose.helpers.EventBus
import app.databinding.MediaGalleryBinding
import app.elrotro.PostsViewModel
import app.notification.NotificationViewModel
import app.ui.common2.AppHelpers
import com.dormeren.app.App
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.post.entity.Post
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.utils.setup
import util.ScreenUtils

class HomeCommunityFragment : BaseBindingFragment<MediaGalleryBinding>() {

    val communityViewModel: PostsViewModel by viewModel()
    /** Likes of the posts in the community grid. */
    val commentViewModel: app.flow3.PostCommentViewModel by viewModel()
    private val listViewModel: MediaGalleryViewModel by viewModel()
    /** Enters the room of a story user who is live. */
    val liveRoomViewModel: app.live.room.LiveRoomViewModel by inject()

    // Uses the main activity's instance while it is alive, otherwise a fragment-scoped one
    private val adapter: NotificationViewModel by run {
        // The cast throws if the referenced activity is not a MainActivity; a null activityRef or
        // a null get() falls through to the fragment-scoped model.
        val activity = App.activityRef?.get() as MainActivity?
        if (activity != null) activity.viewModel<NotificationViewModel>() else viewModel<NotificationViewModel>()
    }

    private val dataViewModel: GalleryDataViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MediaGalleryBinding {
        return MediaGalleryBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Two spans stacked vertically, so items of different heights fill both columns without
        // lining up in rows.
        binding.mediaList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.mediaList.setup(HomeCommunityAction(this, 0))

        binding.thumbnailOne.setOnClickListener(HomeCommunityNavClickListener(this, 1))
        binding.thumbnailTwo.setOnClickListener(HomeCommunityNavClickListener(this, 2))
        binding.thumbnailThree.setOnClickListener(HomeCommunityNavClickListener(this, 3))

        (binding.rootLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            // The inset is added to the margin already set in the layout, e.g. a 16px margin with
            // a 48px inset becomes 64px.
            bottomMargin += ScreenUtils.bottomInset(requireContext())
            // Assigning the params back is what makes the view lay out again with the changed
            // margin; mutating the object alone does not.
            binding.rootLayout.layoutParams = this
        }

        binding.previewImage.setOnClickListener(HomeCommunityNavClickListener(this, 4))

        // Each key is read with its own payload class: additions and likes carry a Post, deletions
        // carry a String.
        EventBus.observeEvent(viewLifecycleOwner, "k_post_add", Post::class.java, HomeLiveObserver(this, 0))
        EventBus.observeEvent(viewLifecycleOwner, "k_post_deleted", String::class.java, HomeLiveObserver(this, 1))
        EventBus.observeEvent(viewLifecycleOwner, "k_post_like", Post::class.java, HomeLiveObserver(this, 2))
        EventBus.observeEvent(viewLifecycleOwner, "k_live_deleted", String::class.java, HomeLiveObserver(this, 3))

        binding.mediaState = communityViewModel
        binding.listState = adapter
    }

    override fun onResume() {
        super.onResume()
        // isNullOrEmpty covers both a list not yet loaded and an empty result, so an empty feed is
        // requested again on every resume.
        if (communityViewModel.posts.value.isNullOrEmpty()) communityViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppHelpers.addStatusBarMargin(binding.overlayLayout)
    }
}
