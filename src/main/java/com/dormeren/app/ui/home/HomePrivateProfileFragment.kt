/*
 * Builds a profile screen whose views, among them the close icon, avatar, cover and media
 * containers, each get a ProfileClickListener bound to this fragment with its own integer from 0
 * to 12. setupViews also sets up two lists and adds the screen's bottom inset to the bottom
 * margins of two containers. It observes the session user and four post and live bus events, binds
 * the notification and live-home models to the layout, and starts a profile request. onResume then
 * loads the profile if it is still null and, while pendingRefresh is true, launches the
 * upcoming-broadcast coroutine.
 */
package com.dormeren.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks2.CallbackAdapter
import app.callbacks2.HomeProfileObserver
import app.callbacks2.HomeProfileObserver2
import app.callbacks2.HomeProfileObserver3
import app.callbacks2.HomeProfileObserver4
import app.callbacks2.PostListSetup
import app.callbacks2.ProfileClickListener
import app.compose.callback.ObserverAdapter
import app.compose.helpers.EventBus
import app.databinding.ProfileBinding2
import app.di.LambdaDispatcher
import app.elrotro.LiveHomeViewModel
import app.elrotro.ProfileLoadCoroutine
import app.elrotro.ProfileResultHandler
import app.elrotro.UpcomingBroadcastCoroutine
import app.notification.NotificationViewModel
import app.profile.ui.UserSession
import app.alleria.AlleriaDispatchLambda
import app.ui.common2.AppHelpers
import com.dormeren.app.App
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.post.entity.Post
import kotlinx.coroutines.launch
import live.LiveBroadcastViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.drake.brv.utils.setup
import util.ScreenUtils

class HomePrivateProfileFragment : BaseBindingFragment<ProfileBinding2>() {

    /**
     * The model behind both the layout's feed item and the profile request; its profile value
     * decides whether onResume loads again.
     */
    val liveHomeViewModel: LiveHomeViewModel by viewModel()
    /** Likes of the posts in this profile's grid. */
    val commentViewModel: app.flow3.PostCommentViewModel by viewModel()
    /**
     * Scoped to the host activity through activityViewModel, so it is the instance held by that
     * activity rather than one per fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModel()
    private val socialViewModel: SocialViewModel by activityViewModel()
    /**
     * Starts true and is never cleared in this class, so every onResume launches the
     * upcoming-broadcast coroutine until other code sets it false.
     */
    var pendingRefresh = true

    /** The live room model of the main activity while it is alive, otherwise a fragment-scoped one. */
    val liveViewModel = lazy {
        // Being lazy, the choice between the two models is made on the first read of value and
        // kept afterwards, even if the activity later goes away.
        App.activityRef?.get()?.getViewModel<LiveBroadcastViewModel>() ?: getViewModel<LiveBroadcastViewModel>()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding2 =
        ProfileBinding2.inflate(inflater, container, false)

    override fun setupViews() {

        binding.closeIcon.setOnClickListener(ProfileClickListener(this, 0))
        binding.mediaContainer.setOnClickListener(ProfileClickListener(this, 8))
        binding.emptyContainer.setOnClickListener(ProfileClickListener(this, 10))
        binding.avatarView.setOnClickListener(ProfileClickListener(this, 11))
        binding.healerExpert.setup(LambdaDispatcher(25))
        binding.bioText.setLinkClickListener(CallbackAdapter(this, 0))
        binding.myPostList.setup(PostListSetup(2, this))
        binding.loadingContainer.setOnClickListener(ProfileClickListener(this, 12))
        binding.actionLayout.setOnClickListener(ProfileClickListener(this, 1))
        binding.infoLayout.setOnClickListener(ProfileClickListener(this, 2))
        binding.likeIcon.setOnClickListener(ProfileClickListener(this, 3))
        binding.giftIcon.setOnClickListener(ProfileClickListener(this, 4))
        binding.videoContainer.setOnClickListener(ProfileClickListener(this, 5))
        binding.photoContainer.setOnClickListener(ProfileClickListener(this, 6))
        binding.ratingContainer.setOnClickListener(ProfileClickListener(this, 7))

        (binding.emptyContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            bottomMargin += ScreenUtils.bottomInset(requireContext())
            binding.emptyContainer.layoutParams = this
        }

        (binding.headerContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            bottomMargin += ScreenUtils.bottomInset(requireContext())
            binding.headerContainer.layoutParams = this
        }

        binding.coverView.setOnClickListener(ProfileClickListener(this, 9))

        // Observing with viewLifecycleOwner ties the observer to the view, so LiveData removes it
        // when the view is destroyed and a recreated view registers a fresh one.
        UserSession.userLiveData.observe(viewLifecycleOwner, ObserverAdapter(AlleriaDispatchLambda(this, 9), 0))

        // Uses the main activity's instance while it is alive, otherwise a fragment-scoped one
        val activity = App.activityRef?.get() as MainActivity?
        binding.setCollection(activity?.getViewModel<NotificationViewModel>() ?: getViewModel<NotificationViewModel>())
        binding.setFeedItem(liveHomeViewModel)

        // Payload classes differ per key: post deletions and live starts carry a String, added
        // posts a Post and created lives a SimpleBroadcast.
        EventBus.observeEvent(viewLifecycleOwner, "k_post_deleted", String::class.java, HomeProfileObserver4(this))
        EventBus.observeEvent(viewLifecycleOwner, "k_post_add", Post::class.java, HomeProfileObserver(this))
        EventBus.observeEvent(viewLifecycleOwner, "k_live_created", SimpleBroadcast::class.java, HomeProfileObserver3(this))
        EventBus.observeEvent(viewLifecycleOwner, "k_live_start", String::class.java, HomeProfileObserver2(this))
        val viewModel = liveHomeViewModel
        // The request object and its result handler both receive the same model; onResume
        // separately calls load() while profile is still null.
        viewModel.launchRequest(ProfileLoadCoroutine(viewModel, null), ProfileResultHandler(viewModel, 2))
    }

    override fun onResume() {
        super.onResume()
        if (liveHomeViewModel.profile.value == null) {
            liveHomeViewModel.load()
        }
        if (pendingRefresh) {
            val viewModel = liveHomeViewModel
            // The coroutine object itself is passed as the launch block, so it runs in the model's
            // scope rather than the fragment's.
            viewModel.scope().launch(block = UpcomingBroadcastCoroutine(viewModel, null))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppHelpers.addStatusBarMargin(binding.profileTitle)
    }

}
