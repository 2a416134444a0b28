package app.conversation

import app.flow.o_2
import kotlinx.coroutines.flow.debounce

// Collects the conversation events, debounced by 300 ms.
class LoadDelayCoroutine(val viewModel: ConversationListViewModel) {
    /**
     * Bursts of events arriving within 300 ms collapse into the last one before being handled.
     */
    suspend fun run() {
        viewModel.events.debounce(300L)
            .collect(o_2(viewModel, 13))
    }
}
