/*
 * Inflates fragment_live_chat and attaches ChatMsgAdapter to a linear list. It then watches both
 * scrolling and the model's new messages, which drive the choice between following the newest and
 * counting unread. The chat model belongs to the parent fragment. roomState and the activity's
 * room model and header alpha feed the room observers. Every observer is bound to
 * viewLifecycleOwner, so a destroyed view stops receiving updates. screenWidth and coHostMenu are
 * built through ContextLambda only on first use.
 */
package com.dormeren.app.ui.live.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LiveRoomBindingBase
import app.lambda.ContextLambda
import app.lambda.LiveChatClickHandler
import app.lambda.LiveChatObserver
import com.dormeren.app.ui.live.BaseLiveActivity
import app.ui.dialog.BottomMenuDialog
import app.dispatch.TaggedLiveDataObserver
import chat.ChatMsgAdapter
import com.dormeren.app.R
import com.dormeren.app.ui.live.BaseLiveFragment
import livechat.ChatAutoScrollListener
import livechat.ProfileOpenCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import uh.LiveChatViewModel

/**
 * Chat panel of a video live room (VideoLiveStateCallback adds it under "live_chat_fragment"): the
 * room's messages, following the newest while the last one is in view and counting the unread
 * ones otherwise.
 */
class LiveChatFragment : BaseLiveFragment<LiveRoomBindingBase>() {
    /** Messages that arrived while the user was scrolled away from the bottom. */
    val unreadCount = ObservableInt(0)

    /** True while the last message is in view, so new ones scroll the list (ChatAutoScrollListener). */
    var isFirstLoad = true

    /** Shared with the live room fragment that hosts this panel. */
    val chatViewModel: LiveChatViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /** A tapped name opens that user's profile (ProfileOpenCallback's LiveChatFragment branch). */
    val chatAdapter = ChatMsgAdapter(ProfileOpenCallback(this, 2))

    /** The screen width in pixels (ContextLambda kind 0). */
    val screenWidth = lazy { ContextLambda(this, 0)() }

    /** The audience's co-host menu (LiveChatClickHandler fills it; CallbackAdapter kind 17 hears the pick). */
    val coHostMenu = lazy { ContextLambda(this, 1)() as BottomMenuDialog }

    /**
     * attachToParent is false; the base fragment decides where the root goes.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LiveRoomBindingBase =
        DataBindingUtil.inflate(inflater, R.layout.fragment_live_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list and ChatAutoScrollListener share one manager, so the listener reads visible
        // positions from the very layout the list uses.
        val manager = LinearLayoutManager(requireContext())
        binding.chatList.layoutManager = manager
        binding.chatList.adapter = chatAdapter
        binding.chatList.addOnScrollListener(ChatAutoScrollListener(this, manager, 1))
        // Observing with the view's lifecycle means a recreated view does not leave an older
        // observer behind to handle each message twice.
        chatViewModel.newMessageLiveData.observe(viewLifecycleOwner, TaggedLiveDataObserver(this, 12))
        // The room's controls: jump to the newest message, the chat input, the gift panel, the co-host control (a host's applicant list),
        // booking a session with the host.
        binding.countText.setOnClickListener(LiveChatClickHandler(this, 1))
        binding.subtitleText.setOnClickListener(LiveChatClickHandler(this, 3))
        binding.giftButton.setOnClickListener(LiveChatClickHandler(this, 4))
        binding.overlayContainer.setOnClickListener(LiveChatClickHandler(this, 5))
        // The booking button: the binding shows `titleText` only to a viewer of a healer's live, the host the
        // booking sheet (LiveChatClickHandler kind 2) reads.
        binding.titleText.setOnClickListener(LiveChatClickHandler(this, 2))
        // The room the binding shows its controls by (the viewer's role, a healer host), as the radio chat hands on its own.
        binding.setRoomInfo(roomState)
        // The room's state in the panel: mic requests, room updates (barrage mode), the audience's mic tip once
        // joined, and the clear-screen drag.
        roomState.micRequestsLive.observe(viewLifecycleOwner, LiveChatObserver(this, 0)::invoke)
        (activity as BaseLiveActivity).liveRoomViewModel().roomUpdateLive.observe(viewLifecycleOwner, LiveChatObserver(this, 1)::invoke)
        // This line and the observers around it cast the activity to BaseLiveActivity, which
        // throws if the panel is hosted anywhere else.
        roomState.liveStateLive.observe(viewLifecycleOwner, LiveChatObserver(this, 2)::invoke)
        (activity as BaseLiveActivity).headerAlpha.observe(viewLifecycleOwner, LiveChatObserver(this, 3)::invoke)
    }
}
