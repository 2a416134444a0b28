package app.chat3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import ui.ChatViewModel

/**
 * After a short delay, moves the list state to the last message index.
 */
class DelayedRetryCheck(
    private val permissionsMgr: ChatViewModel,
    private val chatState: LazyListState,
) {
    suspend operator fun invoke() {
        // The short delay lets the list receive new items before scrolling.
        delay(100)
        // With a single message (index 0) or none, no scroll is done.
        if (permissionsMgr.messages.lastIndex > 0) {
            chatState.scrollToItem(permissionsMgr.messages.lastIndex)
        }
    }
}
