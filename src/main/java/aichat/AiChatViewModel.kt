/*
 * Holds the Compose-observable state of an AI chat screen and seeds it on creation. The init block
 * fills items from stored chat history, sorted by createTime. When no history is stored, it asks
 * the server for a greeting and appends that instead. sendMessage passes the text to
 * sendChatMessage, which updates streamText, isLoading and items, and onPause saves the list on
 * the IO dispatcher.
 */
package aichat

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.dormeren.app.feat.db.AiChatHistoryBase
import app.chat.ChatHistoryStore
import app.repository.AiChatRepository
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import app.aichat.ui.sendChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiChatViewModel(
    val repository: AiChatRepository
) : BaseViewModel() {

    val isLoading = mutableStateOf(false)

    val streamText = mutableStateOf("")

    val items: SnapshotStateList<AIChatItem> = SnapshotStateList()

    /**
     * Starts at -1, and init sets it to -2 only when stored history was restored into items.
     */
    val scrollIndex = mutableIntStateOf(-1)

    @JvmField
    val chatHistoryStore: Lazy<ChatHistoryStore> = lazy {
        AiChatHistoryBase.getInstance().chatHistoryStore
    }

    init {
        val history = chatHistoryStore.value.getHistory()

        if (history.isNotEmpty()) {
            items.addAll(
                history.sortedBy { it.createTime }
            )

            scrollIndex.intValue = -2
        } else {
            // No stored history: fetch a greeting from the server
            viewModelScope.launch {
                val history = withContext(Dispatchers.IO) {
                    // A null data field returns from the launch, so no greeting item is added.
                    repository.api.greet().data
                } ?: return@launch

                items.add(
                    AIChatItem(
                        System.currentTimeMillis(),
                        history,
                        false
                    )
                )
            }
        }
    }

    /** Sends the user's text and streams the reply into [streamText] (see sendChatMessage). */
    suspend fun sendMessage(text: String?) = sendChatMessage(this, text)

    /** When the chat screen pauses, the conversation is saved off the main thread (see SaveChatItems). */
    @Suppress("UNCHECKED_CAST")
    fun onPause() {
        viewModelScope.launch(Dispatchers.IO, block = SaveChatItems(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
