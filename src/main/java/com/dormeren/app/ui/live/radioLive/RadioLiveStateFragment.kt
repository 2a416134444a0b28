package com.dormeren.app.ui.live.radioLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.R
import com.dormeren.app.ui.live.BaseLiveFragment
import com.dormeren.app.ui.live.luckyDraw.LuckyDrawFragment
import app.databinding.LiveBroadcastBinding2
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import views.show

/**
 * Header and controls for a radio live room; button taps are sent to LiveStateViewModel as events.
 */
class RadioLiveStateFragment : BaseLiveFragment<LiveBroadcastBinding2>() {
    /**
     * Resolved lazily from the parent fragment, so it must not be read before the fragment is
     * attached.
     */
    val viewModel: LiveStateViewModel by lazy { requireParentFragment().getAppViewModel() }
    /**
     * Start time in whole seconds since the epoch, taken when the fragment is constructed.
     */
    var startTime = System.currentTimeMillis() / 1000

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ) = LiveBroadcastBinding2.inflate(inflater, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.hostAvatar.show()

        binding.closeButton.setOnClickListener { viewModel.trySend(Close) }
        binding.giftPanel.setOnClickListener { viewModel.trySend(Gift) }
        binding.chatPanel.setOnClickListener { viewModel.trySend(Chat) }
        binding.liveBadge.setOnClickListener { }
        binding.coverImage.setOnClickListener { roomState.toggleVisibility() }

        roomState.hostProfile.observe(viewLifecycleOwner) {
            // Header fields are updated only when the host profile has a brand name; null leaves
            // them unchanged.
            it?.brandName?.apply {
                binding.hostName.text = this
                binding.hostName.isSelected = true
                binding.imgApprovedNew.visible(
                    this@RadioLiveStateFragment.userState.brandData?.isApproved.orFalse()
                )
            }
        }

        // Any non-null liveHost value replaces the avatar click listener, so both paths open the
        // same brand page.
        userState.liveHost.observe(viewLifecycleOwner) {
            it?.let { broadcast ->
                binding.mode = broadcast.livestream
                // A missing room id is bound as zero.
                binding.room = broadcast.roomId.orZero()
                binding.hostAvatar.apply {
                    loadImage(broadcast.log)
                    setOnClickListener {
                        BrandPage().show(childFragmentManager, "brandPage")
                    }
                }
            }
        }
        roomState.broadcast?.let { broadcast ->
            binding.broadcast = broadcast
            binding.hostAvatar.setOnClickListener {
                BrandPage().show(childFragmentManager, "brandPage")
            }
        }
        roomState.state.observe(viewLifecycleOwner) {
            binding.avatarFrame.visible(it)
        }
        roomState.liveState.observe(viewLifecycleOwner) {
            binding.viewer = it
            // The viewer count is shown once the stream starts and never hidden again here.
            if (it.isStarted)
                binding.agoraViewerCount.show()
        }

        binding.liveListener = roomState
        binding.hostState = userState

        // Add the lucky draw window only if it is not attached yet
        val tag = "luckyDrawTasksWindow"
        if (!childFragmentManager.K) {
            // The tag lookup stops a second LuckyDrawFragment from being added when the view is
            // recreated.
            val fragment = childFragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                childFragmentManager.beginTransaction().apply {
                    add(R.id.chat_area, LuckyDrawFragment(), tag)
                    d()
                    i()
                }
            }
        }

        // This runs in the fragment's lifecycle scope, so it outlives the view and keeps going
        // until the fragment is destroyed.
        lifecycleScope.launch {
            while (isActive) {
                delay(1000)
            }
        }

    }
}
