/*
 * Hosts two RecyclerViews for a video live room: a top list laid out by a screen-sized
 * HostVideoLayoutManager and a bottom list stacked from its end. Both lists observe the same
 * slotsLive data, each through its own SlotsRoleFilterCallback. Each list shows that data in its
 * own lazily created adapter. Each adapter exposes an rtcHandler, which is taken off
 * AgoraRtcManager's listener list when the view is torn down.
 */
package com.dormeren.app.ui.live.videoLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.ui.live.BaseLiveFragment
import com.dormeren.app.widgets.HostVideoLayoutManager
import app.live.controls.LiveStateFactoryLambda
import app.live.controls.SlotsRoleFilterCallback
import norlenia.FunctionObserver
import databinding.FragmentLiveVideoBinding
import app.live.handlers.CoHostViewHolder
import app.live.handlers.MultipleHostsViewHolder
import app.rtc.AgoraRtcManager
import util.ScreenUtils
import views.ViewUtils
import widget.ItemSpacingDecoration

class VideoLiveHostHolderFragment : BaseLiveFragment<FragmentLiveVideoBinding>() {

    val chatAdapter: MultipleHostsViewHolder by lazy { LiveStateFactoryLambda(this, 0)() as MultipleHostsViewHolder }
    val userAdapter: CoHostViewHolder by lazy { LiveStateFactoryLambda(this, 1)() as CoHostViewHolder }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLiveVideoBinding {
        return FragmentLiveVideoBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        // Reading chatAdapter or userAdapter here creates that adapter if it was never read
        // before.
        AgoraRtcManager.listeners.remove(chatAdapter.rtcHandler)
        AgoraRtcManager.listeners.remove(userAdapter.rtcHandler)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding.topList.addItemDecoration(navigation.HeaderItemDecoration()): the decoration is declared nowhere and no caller shows what it draws - left out (can't compile; README)
        // Last argument is a top offset: 102dp plus the status bar height.
        binding.topList.layoutManager = HostVideoLayoutManager(
            ScreenUtils.getScreenWidth(requireContext()),
            ScreenUtils.getScreenHeight(requireContext()),
            ScreenUtils.dpToPx(102) + ViewUtils.getStatusBarHeight(binding.topList.context)
        )
        binding.topList.adapter = chatAdapter

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed. They fire only once the view is at least started, and by then both adapters
        // are already attached.
        roomState.slotsLive.observe(
            viewLifecycleOwner,
            FunctionObserver(4, SlotsRoleFilterCallback(this, 0))
        )

        binding.bottomList.addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(4)))
        binding.bottomList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
            // stackFromEnd fills the list from its bottom edge, so a short list sits at the bottom
            // of the view.
            this.stackFromEnd = true
        }
        binding.bottomList.adapter = userAdapter

        roomState.slotsLive.observe(
            viewLifecycleOwner,
            FunctionObserver(4, SlotsRoleFilterCallback(this, 1))
        )

        binding.setSlotsListener(roomState)
    }
}
