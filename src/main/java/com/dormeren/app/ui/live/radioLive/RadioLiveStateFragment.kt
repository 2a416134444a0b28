/*
 * Sets up the header and controls of a radio live room and keeps them in step with the room and
 * user state. Taps on five views go to RadioLiveClickHandler kinds 0 to 4. Mic requests, the
 * action queue, live state and role go to RadioLiveActionHandler kinds 0 to 3, tied to the view
 * lifecycle. It also attaches a lucky draw window once and starts an elapsed-time collector.
 */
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
import app.ui.dialog.ClickHandler
import com.dormeren.app.ui.live.HostLiveStateViewModel
import livechat.RadioLiveActionHandler
import livechat.RadioLiveClickHandler
import norlenia.FunctionObserver

/**
 * Header and controls for a radio live room; button taps go to RadioLiveClickHandler by kind.
 */
class RadioLiveStateFragment : BaseLiveFragment<LiveBroadcastBinding2>() {
    /**
     * The room model (roomState), resolved lazily, so it must not be read before the fragment is
     * attached.
     */
    val viewModel: HostLiveStateViewModel by lazy { roomState }
    /**
     * Epoch seconds taken when the fragment is constructed, not when its view is created, so a
     * recreated view keeps this start.
     */
    var startTime = System.currentTimeMillis() / 1000

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ) = LiveBroadcastBinding2.inflate(inflater, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.avatarView.show()

        binding.closeButton.setOnClickListener(RadioLiveClickHandler(this, 0))
        binding.giftPanel.setOnClickListener(RadioLiveClickHandler(this, 1))
        binding.chatPanel.setOnClickListener(RadioLiveClickHandler(this, 2))
        binding.liveBadge.setOnClickListener(RadioLiveClickHandler(this, 3))
        binding.coverImage.setOnClickListener(RadioLiveClickHandler(this, 4))

        roomState.micRequestsLive.observe(viewLifecycleOwner, FunctionObserver(5, RadioLiveActionHandler(this, 0)))
        userState.actionQueue.observe(viewLifecycleOwner, FunctionObserver(5, RadioLiveActionHandler(this, 1)))
        // Without a current broadcast, the binding gets none and the avatar gets no click
        // listener.
        roomState.currentBroadcast?.let { broadcast ->
            binding.broadcast = broadcast
            binding.avatarView.setOnClickListener(ClickHandler(this, broadcast, 2))
        }
        roomState.liveStateLive.observe(viewLifecycleOwner, FunctionObserver(5, RadioLiveActionHandler(this, 2)))
        roomState.roleLive.observe(viewLifecycleOwner, FunctionObserver(5, RadioLiveActionHandler(this, 3)))

        binding.setLiveListener(roomState)
        binding.setHostInfo(userState)

        // Add the lucky draw window only if it is not attached yet
        val tag = "luckyDrawTasksWindow"
        if (!childFragmentManager.isDestroyed) {
            val fragment = childFragmentManager.findFragmentByTag(tag)
            // Looking up by tag first keeps a restored fragment from getting a second lucky draw
            // window.
            if (fragment == null) {
                childFragmentManager.beginTransaction().apply {
                    add(R.id.chat_area, LuckyDrawFragment(), tag)
                    // Committing now places the window before onViewCreated returns, even after
                    // state is saved.
                    commitNowAllowingStateLoss()
                }
            }
        }

        // Runs in the fragment's scope, not the view's, so it continues until the fragment is
        // destroyed.
        lifecycleScope.launch { livechat.LiveElapsedCollector(this@RadioLiveStateFragment).collect(this) }

    }
}
