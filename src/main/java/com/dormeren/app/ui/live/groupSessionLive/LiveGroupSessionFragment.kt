package com.dormeren.app.ui.live.groupSessionLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.dormeren.app.R
import com.dormeren.app.ui.live.BaseLiveActivity
import com.dormeren.app.ui.live.BaseLiveFragment
import com.dormeren.app.ui.live.chat.GroupSessionChatDialogFragment

import databinding.FragmentLiveGroupSessionBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import uh.LiveChatViewModel

import app.rtc.AgoraRtcManager

import screen.adjustRootView

import app.live.slots.LiveSlotsAdapter

import dimens.dp

import widget.ItemSpacingDecoration

class LiveGroupSessionFragment : BaseLiveFragment<FragmentLiveGroupSessionBinding>() {

    var sessionStartTime: Long = 0
    /**
     * Lazy because the activity is only reachable once the fragment is attached.
     */
    val liveViewModel = lazy { (requireActivity() as BaseLiveActivity).liveViewModel }
    val messageAdapter = lazy { app.live.groupsession.GroupSessionAdapterFactory(this, 1)() as LiveSlotsAdapter }
    val slotMenuPopup = lazy { app.live.groupsession.GroupSessionAdapterFactory(this, 0)() as app.live2.SlotMenuPopup }
    val chatDialogTag = "GroupSessionChatDialogFragment"
    private val groupViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(LiveChatViewModel::class.java)
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLiveGroupSessionBinding.inflate(layoutInflater, container, false)

    override fun onDestroyView() {
        // Unregisters the adapter's RTC listener so the shared manager stops calling into a dead
        // view.
        AgoraRtcManager.listeners.remove(messageAdapter.value.eventListener)
        AgoraRtcManager.getEngine().stopPreview()
        super.onDestroyView()
    }

    /**
     * -1 marks no session id yet.
     */
    var sessionId: Long = -1L

    // shows the elapsed session time
    val handler = Runnable {
        // Values are minutes; 60 or more shows whole hours, e.g. 125 shows "2h".
        if (sessionStartTime >= 60) {
            binding.timeText.text = "${sessionStartTime / 60}h"
        } else if (sessionStartTime >= 1) {
            binding.timeText.text = getString(
                R.string.time_m,
                sessionStartTime // at least 1
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adjustRootView(binding.layoutTop)
        binding.messageList.addItemDecoration(ItemSpacingDecoration(4.dp, 0, 0, 0, 30, false))
        binding.messageList.adapter = messageAdapter.value
        binding.moreImage.setOnClickListener {
            if (it.isEnabled) {
                // Opens nothing while userState is null.
                StartBottomSheetDialog(ControlPanelDialog(userState ?: return@setOnClickListener))
            }
        }
        // swallow clicks so they don't reach the views below
        binding.container.setOnClickListener { }
        binding.chatImage.setOnClickListener {
            GroupSessionChatDialogFragment().show(childFragmentManager, chatDialogTag)
        }
        binding.closeImage.setOnClickListener {
            requireActivity().onBackPressed()
        }
        groupViewModel.warningLiveData.observe(viewLifecycleOwner) { warning ->
            Toast.makeText(requireContext(), warning.toString(), Toast.LENGTH_SHORT).show()
        }

        roomState.networkQuality.observe(viewLifecycleOwner) { net ->
            binding.networkIndicatorView.setNetworkQuality(net.toNetwork())
        }
        // Leaves more room below the message list while audio is on: 60dp against 48dp.
        roomState.audioEnabled.observe(viewLifecycleOwner) { audioOn ->
            if (audioOn == true) {
                binding.messageList.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = 60.dp
                }
            } else {
                binding.messageList.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = 48.dp
                }
            }
            binding.messageList.requestLayout()
        }
        roomState.startMinute.observe(viewLifecycleOwner) { startMin ->
            if (startMin == 0L) return@observe
            // Elapsed minutes, e.g. now at 1000 minutes and a start of 970 gives 30.
            sessionStartTime = System.currentTimeMillis() / 60_000 - (startMin ?: 0L)
            handler.run()
        }
        binding.roomState = roomState
        binding.chatInfo = userState
        observeViewModel(groupViewModel)
        // Adds a minute each minute; the loop ends with the fragment's lifecycle scope.
        lifecycleScope.launch {
            while (true) {
                delay(60 * 1000) // update every minute
                sessionStartTime += 1
                handler.run()
            }
        }
    }
}
