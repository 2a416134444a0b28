/*
 * Bridges the SDK's conversation callbacks into the view model. Changed conversations are emitted
 * as one list on the view model's events flow, where LoadDelayCoroutine debounces them before
 * handing them to the view model. New conversations are inserted straight into the view model's
 * list on the calling thread, skipping any whose ID is already listed.
 */
package app.conversation

import androidx.lifecycle.viewModelScope
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.launch
import app.conversation.model.ConversationItem
import timber.log.Timber

class ConversationListener(val viewModel: ConversationListViewModel) : OnConversationListener {

    override fun onConversationChanged(list: MutableList<ConversationInfo>) {
        Timber.i("onConversationChanged, ids=" + list.joinToString { it.conversationID })
        viewModel.viewModelScope.launch {
            EmitConversationsCoroutine(viewModel, list).run()
        }
    }

    override fun onNewConversation(list: MutableList<ConversationInfo>) {
        Timber.i("onNewConversation, ids=" + list.joinToString { it.conversationID })
        for (item in list) {
            val currentList = viewModel.conversations
            if (currentList.none({ it.conversationInfo.getConversationID() == item.getConversationID() })) {
                // Pinned conversations stay on top; a new one goes before the first older conversation of its section.
                val pinnedCount = currentList.count({ it.conversationInfo.isPinned() })
                // Example: an unpinned item with time 60 and the list [pinned 90, pinned 70, 80,
                // 40] finds its first older entry at index 3, and maxOf(3, 2) keeps it at 3.
                val insertPosition = currentList.indexOfFirst({ it.conversationInfo.getLatestMsgSendTime() < item.getLatestMsgSendTime() })
                if (item.isPinned()) {
                    currentList.add(insertPosition.coerceIn(0, pinnedCount), ConversationItem(item))
                } else {
                    currentList.add(maxOf(insertPosition, pinnedCount), ConversationItem(item))
                }
            }
        }
    }
}
