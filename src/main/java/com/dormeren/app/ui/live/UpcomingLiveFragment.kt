package com.dormeren.app.ui.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.holder.RootProvider
import app.booking2.HealerBookingViewModel
import app.common.CallbackAdapter
import app.databinding.LiveRoomProfileBinding
import app.di.LambdaDispatcher
import app.healer.report.ProfileViewModel
import app.live.room.LiveRoomViewModel
import app.live2.LiveDetailsLoader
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
class UpcomingLiveFragment : BaseBindingFragment<LiveRoomProfileBinding>() {

    val liveViewModel = activityViewModel<LiveRoomViewModel>()

    val expertViewModel = activityViewModel<HealerBookingViewModel>()

    val upcomingViewModel = viewModel<ProfileViewModel>()


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootProvider {
        return LiveRoomProfileBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are wired before data loads so clicks on views filled later are already
        // handled.
        binding.expertRecyclerView.setup(LambdaDispatcher(20))
        binding.titleBar.setRightListener(upcomingLiveClickListener(this, 0))
        binding.actionButton.setOnClickListener(upcomingLiveClickListener(this, 1))
        binding.entryButton.setOnClickListener(upcomingLiveClickListener(this, 2))
        binding.linkTextView.setLinkClickListener(CallbackAdapter(this, 11))
        // super.onViewCreated is not called here.
        observeViewModel(expertViewModel.value)

        // Reads the current value once; a broadcast arriving later does not trigger the load.
        val broadcast = liveViewModel.value.currentBroadcastLive.value?.data
        if (broadcast != null) {
            // The loader runs in lifecycleScope, so it is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launch(block = LiveDetailsLoader(this, broadcast, null))
        }
    }
}
