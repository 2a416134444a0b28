/*
 * Appends the user's message, resets the streaming state, and then reads the reply on the IO
 * dispatcher.
 */
package app.aichat.ui

import aichat.AiChatViewModel
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import aichat.streamReplyReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendChatMessage(
    viewModel: AiChatViewModel,
    text: String?,
) {
    // Null or empty text returns without touching any state.
    if (!text.isNullOrEmpty()) {
        val now = System.currentTimeMillis()
        val message = AIChatItem(
            createTime = now,
            content = text,
            fromUser = true
        )
        viewModel.items.add(message)

        viewModel.streamText.value = ""
        viewModel.isLoading.value = true

        val listSize = viewModel.items.size
        // The scroll target equals the new list size, one past the index of the message just
        // added.
        viewModel.scrollIndex.intValue = listSize

        withContext(Dispatchers.IO) { streamReplyReader(viewModel, text) }
    }
}
