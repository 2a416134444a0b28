package com.dormeren.app.ui.live.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LiveRoomBindingBase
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

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LiveRoomBindingBase =
        DataBindingUtil.inflate(inflater, R.layout.fragment_live_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(requireContext())
        binding.chatList.layoutManager = manager
        binding.chatList.adapter = chatAdapter
        binding.chatList.addOnScrollListener(ChatAutoScrollListener(this, manager, 1))
        chatViewModel.newMessageLiveData.observe(viewLifecycleOwner, TaggedLiveDataObserver(this, 12))
    }
}
