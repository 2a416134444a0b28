/*
 * Holds the state behind a paged conversation list: a Compose snapshot list of ConversationItem
 * wrappers plus loading and hasMore flags. Pages come from the OpenIM conversation manager through
 * a suspending bridge. refreshConversations replaces the list with the first page.
 * onConversationChanged reloads at least as many entries as are shown, so an update never shrinks
 * the list. A listener object is added to PageLiveData's shared collection at construction and
 * removed in onCleared.
 */
package app.conversation

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.chat2.ContinuationCallback
import app.chat2.OpenImHelper
import app.conversation.model.ConversationItem
import logging.Logger2
import app.im.PageLiveData
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.ConversationReq
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationListViewModel : BaseViewModel() {
    /**
     * Default page length; it is also the minimum reload size and the threshold for hasMore.
     */
    val pageSize = 15L
    val conversations = mutableStateListOf<ConversationItem>()
    val loading = mutableStateOf(true)
    val refreshing = mutableStateOf(false)
    val events = MutableSharedFlow<Any>()
    val hasMore = mutableStateOf(false)

    private val conversationListener =
        ConversationListener(this).also {
            // The contains check skips adding when the shared collection already holds an equal
            // listener.
            if (!PageLiveData.conversationListener.contains(it)) {
                PageLiveData.conversationListener.add(it)
            }
        }

    init {
        // Runs in viewModelScope, so the startup loading work is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            LoadDelayCoroutine(this@ConversationListViewModel).run()
        }
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    override fun onCleared() {
        // Unregistering stops the shared collection from keeping this cleared view model
        // reachable.
        PageLiveData.conversationListener.remove(conversationListener)
        super.onCleared()
    }


    suspend fun onConversationChanged(changedList: List<ConversationInfo>) {
        Logger2.log("updateConversation, changedCount=${changedList.size}")
        // Change notifications are ignored unless the login status equals 100.
        if (PageLiveData.loginAuthState.status != 100L) {
            return
        }

        // 重新计算需要加载的数量
        val size = conversations.size.toLong().coerceAtLeast(pageSize)

        // The reload always starts at offset 0, e.g. 23 shown items reload 23, while 4 shown items
        // reload 15.
        val conversationInfos = loadConversationPage(count = size)

        conversations.clear()
        conversations += conversationInfos.map(::ConversationItem)
    }

    suspend fun removeConversations(list: List<ConversationItem>) {
        for (item in list) {
            // Deletes run one at a time and their results are ignored, so a failed delete keeps
            // that item and the loop continues.
            removeConversation(item.conversationInfo.conversationID)
        }
    }

    suspend fun removeConversation(conversationId: String): Boolean {
        val success = OpenImHelper.deleteConversationAndMessages(conversationId)

        // The local list changes only when the SDK reports success.
        if (success) {
            conversations.removeIf { it.conversationInfo.conversationID == conversationId }
        }
        return success
    }

    suspend fun loadConversationPage(
        offset: Long? = 0L, count: Long = pageSize
    ): List<ConversationInfo> {
        // Bridges the SDK callback into a suspending call
        val conversationInfos = suspendCoroutine<List<ConversationInfo>> { continuation ->
            OpenIMClient.getInstance().conversationManager.getConversationListSplit(
                ContinuationCallback(continuation), offset ?: 0L, count
            )
        }
        Logger2.log("paged conversationList, offset=$offset, size=${conversationInfos.size}")
        return conversationInfos
    }

    suspend fun updateRecvOpt(conversationId: String, enable: Boolean) {
        setLoading(true)
        OpenImHelper.setConversation(conversationId, ConversationReq().apply {
            // Enabled maps to option 2 and disabled to 0.
            setRecvMsgOpt(if (enable) 2 else 0)
        })
        setLoading(false)
    }

    suspend fun pinConversation(chat: ConversationInfo, pinned: Boolean) {
        // Skips the SDK call and the loading toggle when the pin state already matches.
        if (chat.isPinned == pinned) return
        setLoading(true)
        OpenImHelper.setConversation(
            chat.conversationID, ConversationReq().apply {
                setPinned(pinned)
            })
        setLoading(false)
    }

    suspend fun refreshConversations() {
        val conversationInfos = withContext(Dispatchers.IO) {
            loadConversationPage()
        }

        if (!conversations.isEmpty()) {
            conversations.clear()
        }

        if (conversationInfos.isNotEmpty()) {
            conversations += conversationInfos.map(::ConversationItem)
        }

        // A full page means more may exist, e.g. 15 results give true and 9 give false.
        hasMore.value = conversationInfos.size.toLong() >= pageSize
        setLoading(false)
    }
}
