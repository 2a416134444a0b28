package com.dormeren.app.ui.live.radioLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.ChatMsgAdapter
import com.dormeren.app.ui.live.BaseLiveActivity
import com.dormeren.app.ui.live.BaseLiveFragment
import app.databinding.LiveRoomBinding3 as LiveRoomBinding
import widget.ItemSpacingDecoration
import uh.LiveChatViewModel
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import dimens.dp
import views.show
import app.dispatch.TaggedLiveDataObserver
import livechat.ProfileOpenCallback
import livechat.ChatLazyProvider
import livechat.RadioLiveChatCallback
import livechat.RadioLiveClickListener
import norlenia.FunctionObserver
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.ChoiceListener
import app.ui.dialog.MenuItem
import app.live.room.RefreshAudioCoroutine

/**
 * Chat list for a radio live room; tracks messages that arrive while the user is scrolled away
 * from the bottom.
 */
class RadioLiveChatFragment : BaseLiveFragment<LiveRoomBinding>(), ChoiceListener {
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

    val chatViewModel
        get() = viewModel

    override fun onDestroyView() {
        // if (loadingDialog.isShowing) loadingDialog.dismiss(): LoadingDialogFragment is declared nowhere - left out (can't compile; README)
        super.onDestroyView()
    }

    /**
     * A tapped name opens that user's profile (ProfileOpenCallback's RadioLiveChatFragment branch).
     */
    val chatAdapter = ChatMsgAdapter(ProfileOpenCallback(this, 0))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // if (requireActivity().isLandscape()) view.adaptToLandscape(): screen.isLandscape and views.adaptToLandscape are declared nowhere - left out (can't compile; README)
        (activity as BaseLiveActivity).headerAlpha.observe(viewLifecycleOwner, FunctionObserver(5, RadioLiveChatCallback(this, 0)))
        // binding.viewerCount.setOnClickListener { RankingFragment().show(childFragmentManager, "earning") }: the binding has no viewerCount, RankingFragment is declared nowhere - left out (can't compile; README)
        // binding.closeButton.setOnClickListener { EventBus.onNext(MarkWalkthrough) }: the binding has no closeButton, EventBus.MarkWalkthrough is declared nowhere - left out (can't compile; README)
        // binding.coverImage.setOnClickListener { roomState.toggleVisibility() }: LiveRoomViewModel.toggleVisibility is declared nowhere - left out (can't compile; README)
        binding.giftContainer.setOnClickListener(RadioLiveClickListener(this, 2))
        binding.titleText.setOnClickListener(RadioLiveClickListener(this, 1))
        binding.hostAvatar.setOnClickListener(RadioLiveClickListener(this, 3))

        binding.chatList.apply {
            // (layoutParams as ConstraintLayout.LayoutParams).Q = (0.45 * requireContext().screenHeight).toInt(): shrunk field Q (no map) and screen.screenHeight declared nowhere - left out (can't compile; README)
            addItemDecoration(ItemSpacingDecoration(bottom = 8.dp))
            // itemAnimator = ChatItemAnimator(): animation.ChatItemAnimator is declared nowhere - left out (can't compile; README)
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
                        // binding.chatPanel.show(): the binding (LiveRoomBinding3) has no chatPanel - left out (can't compile; README)
                    }
                }
            })
        }

        binding.countText.setOnClickListener(RadioLiveClickListener(this, 0))

        binding.onlineCount = unreadCount
        // roomState.hostProfile.observe(viewLifecycleOwner) { }: LiveRoomViewModel.hostProfile is declared nowhere - left out (can't compile; README)

        // roomState.enabledSettings.observe(..) { viewerCount visible with LiveRoomActivity.Setting.CHAT }: enabledSettings, LiveRoomActivity.Setting and the binding's viewerCount are declared nowhere - left out (can't compile; README)

        // New messages: TaggedLiveDataObserver kind 3 adds them, following the newest or counting unread.
        chatViewModel.newMessageLiveData.observe(viewLifecycleOwner, TaggedLiveDataObserver(this, 3))
        roomState.micRequestsLive.observe(viewLifecycleOwner, FunctionObserver(5, RadioLiveChatCallback(this, 1)))
        (activity as BaseLiveActivity).liveRoomViewModel().roomUpdateLive.observe(viewLifecycleOwner, FunctionObserver(5, RadioLiveChatCallback(this, 2)))

        // The chat channel is joined only if broadcast data is already loaded when the view is
        // created; later loads do not trigger it.
        // roomState.broadcastResource.value?.data?.let { chatViewModel.onJoinLiveWanted(it.channelId) }: broadcastResource and onJoinLiveWanted are declared nowhere - left out (can't compile; README)

        binding.viewer = roomState
        binding.roomSettings = userState
        // bindChatViewModel(chatViewModel): declared nowhere - left out (can't compile; README)
    }

    // val scrollDialog by lazy { ScrollToBottomDialogFragment() }: declared nowhere - left out (can't compile; README)

    /** The screen width; the chat slides out sideways by the clear-screen drag offset times this. */
    val screenWidth by lazy { ChatLazyProvider(this, 0)() as Int }

    /** The audience's co-host menu (RadioLiveClickListener fills it). */
    val menuDialog by lazy { ChatLazyProvider(this, 1)() as BottomMenuDialog }

    /** Sends [text] from the input dialog to the room's chat as a text message (type 300). */
    fun sendMessage(text: String?) = chatViewModel.sendChatMessage(300, text)

    /** "Apply for voice link" asks the host of the room's channel for a co-host seat. */
    override fun onItemSelected(item: MenuItem) {
        if (item.id == com.dormeren.app.R.string.apply_for_voice_link) {
            roomState.channel?.let { roomState.vmLaunch(RefreshAudioCoroutine(roomState, it, null)) }
        }
    }
    // private val loadingDialog by lazy { LoadingDialogFragment.getInstance() }: declared nowhere - left out (can't compile; README)
}
