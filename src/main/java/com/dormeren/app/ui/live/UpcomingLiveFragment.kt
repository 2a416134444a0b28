/*
 * Shows a booked live broadcast: an expert list, a title action, a user area, a booking button and
 * linked intro text. Clicks go through upcomingLiveClickListener, told apart by the indexes 0, 1
 * and 2. The live room and booking models are activity-scoped, so the broadcast read here is the
 * one the activity already holds. When one exists, its details load in a coroutine.
 */
package com.dormeren.app.ui.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.holder.RootProvider
import app.booking2.HealerBookingViewModel
import app.common.CallbackAdapter
import app.databinding.LiveBroadcastBinding
import app.databinding.LiveBroadcastBindingBase
import app.di.LambdaDispatcher
import app.healer.report.ProfileViewModel
import app.live.room.LiveRoomViewModel
import app.live2.liveDetailsLoader
import com.dormeren.app.R
import app.live2.upcomingLiveClickListener
import com.drake.brv.utils.setup
import com.dormeren.app.base.BaseBindingFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 预约直播间
 *
 */
class UpcomingLiveFragment : BaseBindingFragment<LiveBroadcastBindingBase>() {

    /**
     * These fields hold the Lazy delegates, not the view models, so each use goes through .value,
     * which resolves the model on first access.
     */
    val liveViewModel = activityViewModel<LiveRoomViewModel>()

    val expertViewModel = activityViewModel<HealerBookingViewModel>()

    val upcomingViewModel = viewModel<ProfileViewModel>()


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        // Inflated without attaching to the container; the fragment machinery adds the root.
        return LiveBroadcastBinding(inflater.inflate(R.layout.fragment_upcoming_live, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.expertRecyclerView.setup(LambdaDispatcher(20))
        binding.titleLayout.setRightListener(upcomingLiveClickListener(this, 0))
        binding.layoutUser.setOnClickListener(upcomingLiveClickListener(this, 1))
        binding.bookButton.setOnClickListener(upcomingLiveClickListener(this, 2))
        binding.introText.setLinkClickListener(CallbackAdapter(this, 11))
        observeViewModel(expertViewModel.value)

        // The LiveData value is read once: later changes to the current broadcast do not reload
        // anything, and a null value or null data loads nothing.
        val broadcast = liveViewModel.value.currentBroadcastLive.value?.data
        if (broadcast != null) {
            // lifecycleScope follows the fragment, not its view, so the load is cancelled only
            // when the fragment is destroyed.
            lifecycleScope.launch(block = liveDetailsLoader(this, broadcast))
        }
    }
}
