package app.conversation

import io.openim.android.sdk.models.ConversationInfo

// Loads the page that follows the conversations already in the list.
class CountConversationsCoroutine(val viewModel: ConversationListViewModel) {
    suspend fun run(): List<ConversationInfo> {
        // Example: with 40 items already listed, the next page starts at offset 40.
        val offset = viewModel.conversations.size.toLong()
        return viewModel.loadConversationPage(offset)
    }
}
