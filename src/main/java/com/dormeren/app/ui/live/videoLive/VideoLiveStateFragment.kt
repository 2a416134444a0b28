/*
 * Builds the broadcast overlay of a video live room. It rounds the avatar, attaches five click
 * listeners that differ by index, and observes four live data sources through
 * VideoLiveStateCallback. It binds the current broadcast when one exists and hands the room and
 * user state to the binding. Finally it adds the lucky draw fragment to the chat area once and
 * starts the elapsed-time coroutine.
 */
package com.dormeren.app.ui.live.videoLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.ZeroArgLambda
import com.dormeren.app.R
import com.dormeren.app.ui.live.BaseLiveFragment
import com.dormeren.app.ui.live.luckyDraw.LuckyDrawFragment
import app.live.controls.elapsedTimeStart
import app.live.controls.VideoLiveStateCallback
import app.live.controls.VideoLiveStateClickListener
import norlenia.FunctionObserver
import app.databinding.LiveBroadcastBinding2
import app.ui.dialog.ClickHandler
import kotlinx.coroutines.launch
import views.ViewUtils

class VideoLiveStateFragment : BaseLiveFragment<LiveBroadcastBinding2>() {

    /**
     * Set when the fragment object is built, in whole epoch seconds. Integer division drops the
     * milliseconds, so 12_345_999 ms gives 12_345.
     */
    var startTimeSeconds: Long = System.currentTimeMillis() / 1000L
    /**
     * Despite its name, this delegate yields a BottomMenuDialog, built on first access.
     */
    val statsViewModel = lazy { ZeroArgLambda(this, 16)() as app.ui.dialog.BottomMenuDialog }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LiveBroadcastBinding2 {
        return LiveBroadcastBinding2.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.roundAvatar(binding.avatarView)

        binding.closeButton.setOnClickListener(VideoLiveStateClickListener(this, 1))

        binding.giftPanel.setOnClickListener(VideoLiveStateClickListener(this, 2))

        binding.chatPanel.setOnClickListener(VideoLiveStateClickListener(this, 3))

        binding.liveBadge.setOnClickListener(VideoLiveStateClickListener(this, 4))

        binding.coverImage.setOnClickListener(VideoLiveStateClickListener(this, 0))

        // Observe micRequests
        roomState.micRequestsLive.observe(viewLifecycleOwner, FunctionObserver(5, VideoLiveStateCallback(this, 0)))

        // Observe sessions
        userState.actionQueue.observe(viewLifecycleOwner, FunctionObserver(5, VideoLiveStateCallback(this, 1)))

        val broadcast = roomState.currentBroadcast
        // With no current broadcast, the binding's broadcast stays unset and the avatar gets no
        // click listener.
        broadcast?.let {
            binding.broadcast = it
            binding.avatarView.setOnClickListener(ClickHandler(this, it, 4))
        }

        // Observe roomState
        roomState.liveStateLive.observe(viewLifecycleOwner, FunctionObserver(5, VideoLiveStateCallback(this, 2)))

        // Observe role
        roomState.roleLive.observe(viewLifecycleOwner, FunctionObserver(5, VideoLiveStateCallback(this, 3)))

        binding.setLiveListener(roomState)
        binding.setHostInfo(userState)

        // The tag check prevents a second lucky draw fragment when the child manager has restored
        // one. commitNowAllowingStateLoss adds it synchronously and does not throw if state was
        // already saved.
        if (!childFragmentManager.isDestroyed) {
            val existing = childFragmentManager.findFragmentByTag("luckyDrawTasksWindow")
            if (existing == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.chat_area, LuckyDrawFragment(), "luckyDrawTasksWindow")
                    .commitNowAllowingStateLoss()
            }
        }

        // lifecycleScope follows the fragment, not its view, so this coroutine is cancelled only
        // when the fragment itself is destroyed.
        lifecycleScope.launch { elapsedTimeStart(this@VideoLiveStateFragment) }
    }

}
