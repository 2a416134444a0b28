/*
 * Builds a user profile screen from several lazily created view models, each resolved through a
 * helper creator that gets this fragment and an index. onViewCreated reads the k_guid argument,
 * wires click listeners, and styles the indicator. It also configures a carousel that shows
 * SimpleBroadcast items with the group-session layout, and sets up the post list. It then observes
 * the booking and friendship view models and binds them. Last, it subscribes to relationship
 * update events for the view's lifetime and launches the profile loader coroutine.
 */
package com.dormeren.app.ui.healer

import com.drake.brv.BindingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.booking2.HealerBookingViewModel
import app.dispatch.FragmentActivityProvider
import app.dispatch.TaggedLiveDataObserver
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.feat.eventbus.RelationshipUpdateEvent
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.jeremyliao.liveeventbus.LiveEventBus
import app.di.LambdaDispatcher
import app.compose.callback.ObserverAdapter
import app.healer.handlers.ViewModelCreator as ViewModelCreatorLambda
import app.compose.callback.ViewModelFactoryLambda
import app.databinding.UserProfileBinding
import widget.ItemSpacingDecoration
import app.data.repo.FriendshipViewModel
import app.healer.handlers.ConstantLambda
import app.healer.handlers.FragmentAccessor
import app.healer.handlers.HealerProfileLoader
import app.healer.handlers.ProfileAdapterSetup
import app.healer.handlers.ProfileClickListener
import app.healer.handlers.ProfileMenuActions
import app.healer.handlers.ProfileMenuFactory
import app.healer.handlers.ViewModelCreator
import kotlinx.coroutines.launch
import com.drake.brv.utils.*
import app.healer.report.ProfileViewModel
import util.ScreenUtils
import views.ViewUtils
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class PublicProfileFragment : BaseBindingFragment<UserProfileBinding>() {
    /**
     * Created without thread synchronization, like the other NONE-mode lazies here, so it must
     * first be read on the main thread; getViewModel reads it.
     */
    val viewModelLazy: Lazy<Any> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreatorLambda(this, FragmentAccessor(this, 0), 29))

    val relationshipLazy: Lazy<Any> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentAccessor(this, 1), 0))

    val profileLazy: Lazy<Any> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentAccessor(this, 2), 1))

    // Uses the running MainActivity when there is one, otherwise the hosting activity
    val hostLazy: Lazy<Any?> =
        (App.mainActivityRef?.get() as MainActivity?)?.let { activity ->
            lazy(LazyThreadSafetyMode.NONE, ViewModelFactoryLambda(activity, 5))
        } ?: lazy(LazyThreadSafetyMode.NONE, ViewModelCreatorLambda(this, FragmentActivityProvider(this, 1), 28))

    val feedLazy: Lazy<Any> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentAccessor(this, 3), 2))

    /**
     * Filled from the k_guid argument in onViewCreated, and stays empty when that argument is
     * missing.
     */
    var userGuid: String = ""
    var cachedName: String = ""

    /**
     * Unlike the view model lazies, these four use the default synchronized lazy.
     */
    val menuLazy = lazy(ProfileMenuFactory(this, 0))
    val shareLazy = lazy(ProfileMenuFactory(this, 1))
    val reportLazy = lazy(ProfileMenuFactory(this, 2))
    val blockLazy = lazy(ProfileMenuFactory(this, 3))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserProfileBinding {
        // Inflates with the fragment's own layoutInflater and no parent, so the passed inflater
        // and container are not used.
        return UserProfileBinding.inflate(layoutInflater)
    }

    /**
     * Each call reads the lazy, which creates the view model on first use, and casts it.
     */
    fun getViewModel(): ProfileViewModel = viewModelLazy.value as ProfileViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewUtils.fitStatusBar(binding!!.titleLayout)

        // Assigned before the loader coroutine is launched at the end of this method.
        userGuid = arguments?.getString("k_guid") ?: ""

        binding!!.iconThree.setOnClickListener(ProfileClickListener(this, 0))

        val indicator = binding!!.indicator
        // dpToPx scales by screen density; at 3x, 6 dp gives 18 px, which is used for both slider
        // widths and for the gap.
        val sliderWidth = ScreenUtils.dpToPx(6.0f).toFloat()
        indicator.setSliderWidth(sliderWidth, sliderWidth)
        indicator.setSliderGap(ScreenUtils.dpToPx(6.0f).toFloat())

        binding!!.healerExpert.setup(LambdaDispatcher(25))

        // The bio's expand/contract listener (ExpandListener 12, declared nowhere); left out (can't compile; README)

        binding!!.bioText.setLinkClickListener(ProfileMenuActions(this))

        val carousel = binding!!.pager
        // Adds 8 dp of spacing after each carousel item.
        carousel.addItemDecoration(ItemSpacingDecoration(right = ScreenUtils.dpToPx(8)))
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; padding that by
        // 16 dp on each side with clipToPadding off lets neighbouring items show at the edges.
        val recyclerView1 = carousel.getChildAt(0) as RecyclerView
        val padding = ScreenUtils.dpToPx(16)
        recyclerView1.setPadding(padding, 0, padding, 0)
        recyclerView1.setClipToPadding(false)
        val carouselAdapter = BindingAdapter()
        val itemLayout = R.layout.item_healer_group_session
        // Interfaces and concrete classes are registered in separate type pools
        if (Modifier.isInterface(SimpleBroadcast::class.java.modifiers)) {
            carouselAdapter.interfacePool[typeOf<SimpleBroadcast>()] = ConstantLambda(itemLayout, 16)
        } else {
            carouselAdapter.typePool[typeOf<SimpleBroadcast>()] = ConstantLambda(itemLayout, 17)
        }
        // Clicks on the book button and on the whole item go to the same handler.
        carouselAdapter.onClick(*intArrayOf(R.id.btn_book, R.id.layout_item_group_session), block = ProfileAdapterSetup(this, 2))
        binding!!.pager.setAdapter(carouselAdapter)

        binding!!.userPostList.setup(ProfileAdapterSetup(this, 3))

        binding!!.countText.setOnClickListener(ProfileClickListener(this, 8))
        binding!!.iconOne.setOnClickListener(ProfileClickListener(this, 9))
        binding!!.iconTwo.setOnClickListener(ProfileClickListener(this, 1))
        binding!!.messageButton.setOnClickListener(ProfileClickListener(this, 2))
        binding!!.badgeFrame.setOnClickListener(ProfileClickListener(this, 3))
        binding!!.photoFrame.setOnClickListener(ProfileClickListener(this, 4))
        // The VIP frame's click (ClickHandler 1, declared nowhere); left out (can't compile; README)
        binding!!.bioFrame.setOnClickListener(ProfileClickListener(this, 5))
        binding!!.followButton.setOnClickListener(ProfileClickListener(this, 6))
        binding!!.avatarImage.setOnClickListener(ProfileClickListener(this, 7))

        // These are the first reads of both lazies, so the view models are created here.
        observeViewModel(profileLazy.value as HealerBookingViewModel)
        observeViewModel(relationshipLazy.value as FriendshipViewModel)

        // Binding is given the view model only after the profile observer is registered.
        // The profile data observer (ProfileViewModel.profileData through DispatchLambda 21, both declared nowhere); left out (can't compile; README)
        binding!!.setViewModel(getViewModel())
        // The same friendship view model instance observed above is bound as the state.
        binding!!.setState(relationshipLazy.value as FriendshipViewModel)

        // Tied to viewLifecycleOwner, so the subscription ends when the view is destroyed; the Any
        // type accepts every payload.
        LiveEventBus.get("k_relationship_update", Any::class.java)
            .observe(viewLifecycleOwner, TaggedLiveDataObserver(this, 5))

        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, not when only its view is.
        lifecycleScope.launch(block = HealerProfileLoader(this, null))
    }
}
