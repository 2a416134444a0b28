package com.dormeren.app.ui.live.radioLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ChatItemAnimator
import chat.ChatMsgAdapter
import com.dormeren.app.ui.live.BaseLiveActivity
import com.dormeren.app.ui.live.BaseLiveFragment
import app.databinding.LiveRoomBinding3 as LiveRoomBinding
import widget.ItemSpacingDecoration
import dialog.LoadingDialogFragment
import uh.LiveChatViewModel
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import dimens.dp
import screen.isLandscape
import screen.screenHeight
import views.adaptToLandscape
import views.show

/**
 * Chat list for a radio live room; tracks messages that arrive while the user is scrolled away
 * from the bottom.
 */
class RadioLiveChatFragment : BaseLiveFragment<LiveRoomBinding>() {
    /**
     * Count of messages received while the jump-to-bottom panel is shown; bound to the layout as
     * onlineCount.
     */
    val unreadCount = ObservableInt(0)
    var isFirstLoad = true
    private val viewModel: LiveChatViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ) = androidx.databinding.DataBindingUtil.inflate<LiveRoomBinding>(inflater, com.dormeren.app.R.layout.fragment_radio_live_chat, group, false)

    private val chatViewModel
        get() = viewModel

    override fun onDestroyView() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * Clicks on a message go to the parent fragment only if it implements OnMsgClick; otherwise
     * they are ignored.
     */
    val chatAdapter = ChatMsgAdapter {
        (requireParentFragment() as? OnMsgClick)?.onMsgClick(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireActivity().isLandscape()) {
            view.adaptToLandscape()
        }
        (activity as BaseLiveActivity).toggleLive.observe(viewLifecycleOwner) { }

        binding.viewerCount.setOnClickListener {
            RankingFragment().show(childFragmentManager, "earning")
        }
        binding.closeButton.setOnClickListener { EventBus.onNext(MarkWalkthrough) }
        binding.coverImage.setOnClickListener { roomState.toggleVisibility() }
        binding.giftContainer.setOnClickListener {
            (requireParentFragment() as OnMsgClick).onTipClick()
        }

        binding.chatList.apply {
            (layoutParams as ConstraintLayout.LayoutParams).Q =
                (0.45 * requireContext().screenHeight).toInt()
            addItemDecoration(ItemSpacingDecoration(bottom = 8.dp))
            itemAnimator = ChatItemAnimator()
            val manager = LinearLayoutManager(requireContext())
            layoutManager = manager
            adapter = chatAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reaching the last item fully resets the unread count; any vertical scroll
                    // short of it shows the panel.
                    if (manager.findLastCompletelyVisibleItemPosition() ==
                        (chatAdapter.itemCount - 1)
                    ) {
                        unreadCount.set(0)
                    } else if (dy != 0) {
                        binding.chatPanel.show()
                    }
                }
            })
        }

        binding.chatPanel.setOnClickListener {
            unreadCount.set(0)
            // itemCount - 1 is -1 on an empty list.
            binding.chatList.scrollToPosition(chatAdapter.itemCount - 1)
        }

        binding.onlineCount = unreadCount
        roomState.hostProfile.observe(viewLifecycleOwner) { }

        roomState.enabledSettings.observe(viewLifecycleOwner) {
            if (it.contains(LiveRoomActivity.Setting.CHAT)) {
                binding.viewerCount.visibility = View.VISIBLE
            } else {
                binding.viewerCount.visibility = View.INVISIBLE
            }
        }

        chatViewModel.newMessageLiveData.observe(viewLifecycleOwner) {
            // Appends to the adapter's list and reports only the new last row, so existing rows
            // are not rebound.
            chatAdapter.chatList.add(it)
            chatAdapter.notifyItemInserted(chatAdapter.itemCount - 1)
            // While the panel is visible the user is reading older messages, so the count grows
            // instead of auto-scrolling.
            if (binding.chatPanel.isShown) {
                unreadCount.set(unreadCount.get() + 1)
            } else {
                binding.chatList.scrollToPosition(chatAdapter.itemCount - 1)
            }
        }

        // The chat channel is joined only if broadcast data is already loaded when the view is
        // created; later loads do not trigger it.
        roomState.broadcastResource.value?.data?.let {
            Logger.log("onJoinLiveWanted in live chat=${it.channelId}")
            chatViewModel.onJoinLiveWanted(it.channelId)
        }

        binding.viewer = roomState
        binding.roomSettings = userState
        bindChatViewModel(chatViewModel)
    }

    val scrollDialog by lazy {
        ScrollToBottomDialogFragment()
    }
    private val loadingDialog by lazy {
        LoadingDialogFragment.getInstance()
    }
}
