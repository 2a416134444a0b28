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

import views.ViewUtils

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
        ViewUtils.fitStatusBar(binding.layoutTop)
        binding.messageList.addItemDecoration(ItemSpacingDecoration(left = 4.dp))
        binding.messageList.adapter = messageAdapter.value
        binding.moreImage.setOnClickListener {
            if (it.isEnabled) {
                // Opens nothing while userState is null.
                // StartBottomSheetDialog(ControlPanelDialog(userState ?: return@setOnClickListener)): both dialogs are declared nowhere - left out (can't compile; README)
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

        // roomState.networkQuality -> binding.networkIndicatorView.setNetworkQuality(net.toNetwork()): the indicator view and toNetwork are declared nowhere - left out (can't compile; README)
        // Leaves more room below the message list while audio is on: 60dp against 48dp.
        // roomState.audioEnabled observer (message list bottom margin 60dp with audio on, else 48dp): audioEnabled is declared nowhere and nothing sets it - left out (can't compile; README)
        // roomState.startMinute observer (elapsed session minutes into sessionStartTime, then handler.run()): startMinute is declared nowhere and nothing sets it - left out (can't compile; README)
        binding.roomState = roomState.getRoomModel()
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
