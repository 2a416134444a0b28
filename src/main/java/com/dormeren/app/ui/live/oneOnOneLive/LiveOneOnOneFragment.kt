package com.dormeren.app.ui.live.oneOnOneLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.ui.live.BaseLiveFragment
import databinding.LiveOneOnOneBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import uh.LiveChatViewModel
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.rtc.AgoraRtcManager
import views.show
import views.visible

/**
 * Shows a one-on-one live session; most state comes from the base class's roomState and userState,
 * and chat actions go through the parent fragment's LiveChatViewModel.
 */
class LiveOneOnOneFragment : BaseLiveFragment<LiveOneOnOneBinding>() {
    /**
     * Scoped to the room's activity, which holds this fragment, so the fragments of the room share
     * this view model instance.
     */
    private val viewModel: LiveChatViewModel by viewModel(ownerProducer = { requireActivity() })
    val chatDialogTag = "GroupSessionChatDialogFragment"
    var broadcastId = -1L
    var startTime = 0L
    /** The session's scheduled end: its scheduled start plus its duration, once the room is joined. */
    var endTime = 0L

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ) = LiveOneOnOneBinding.inflate(layoutInflater, group, false)

    override fun onDestroyView() {
        AgoraRtcManager.getEngine().stopPreview()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.layoutTop.show()
        roomState.liveStateLive.observe(viewLifecycleOwner, norlenia.FunctionObserver(5, live.LiveStateObserver(this, 0)))

        binding.closeButton.setOnClickListener(live.LiveOneOnOneClickListener(this, 0))
        binding.chatPanel.setOnClickListener {
            // -1 marks that no broadcast id has been set, so the chat dialog is not opened until
            // one exists.
            if (broadcastId == -1L) return@setOnClickListener
            com.dormeren.app.ui.live.chat.GroupSessionChatDialogFragment().show(childFragmentManager, chatDialogTag)
        }
        // frameContainer/coverImage clicks call (requireParentFragment() as? LiveRoomFragment)?.enableToolBar(): LiveRoomFragment is declared nowhere - left out (can't compile; README)

        viewModel.warningLiveData.observe(viewLifecycleOwner) {
            binding.clHeading.visible(it != null)
        }

        Logger.log("live=${roomState.currentBroadcast?.serviceOrderType}")
        // The video layout is used only when the service order type is exactly "video"; a null
        // broadcast gives false.
        binding.live = roomState.currentBroadcast?.serviceOrderType == "video"

        // roomState.localVideoState.observe(viewLifecycleOwner) { }: the room state has no localVideoState live data (only AgoraRtcManager's frame counter) - left out (can't compile; README)
        roomState.liveStateLive.observe(viewLifecycleOwner, norlenia.FunctionObserver(5, live.LiveStateObserver(this, 2)))
        binding.slotsState = roomState
        binding.hostState = userState

        // lifecycleScope follows the fragment, not the view, so this loop keeps ticking after
        // onDestroyView until the fragment is destroyed.
        lifecycleScope.launch(block = live.ElapsedTimerStarter(this))
    }
}
