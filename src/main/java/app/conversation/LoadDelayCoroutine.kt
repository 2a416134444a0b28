/*
 * Passes each burst of conversation lists on to the view model, keeping only the burst's last
 * list.
 */
package app.conversation

import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.flow.debounce

// Collects the conversation events, debounced by 300 ms.
class LoadDelayCoroutine(val viewModel: ConversationListViewModel) {
    suspend fun run() {
        viewModel.events.debounce(300L)
            .collect { viewModel.onConversationChanged(it as List<ConversationInfo>) }
    }
}
