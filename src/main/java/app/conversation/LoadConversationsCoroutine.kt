/*
 * Fetches the next page of conversations on the IO dispatcher, merges it into the view model's
 * list keyed by conversation ID, then updates the paging flags.
 */
package app.conversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.conversation.model.ConversationItem
import timber.log.Timber
import app.util.ListHelper

class LoadConversationsCoroutine(val viewModel: ConversationListViewModel) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) { CountConversationsCoroutine(viewModel).run() }
        if (result.isNotEmpty()) {
            ListHelper.insertItems(
                viewModel.conversations,
                result.map { ConversationItem(it) },
                -1
            ) { it.conversationInfo.conversationID }
        }
        // A full page means more may follow: with pageSize 20, 20 results set hasMore and 7
        // results clear it.
        viewModel.hasMore.value = result.size >= viewModel.pageSize
        viewModel.refreshing.value = false
        if (!viewModel.hasMore.value) {
            Timber.i("total conversation = ${viewModel.conversations.size}")
        }
    }
}
