/*
 * Nudges the chat list forward by 60 pixels while a reply is loading, keeping new text in view.
 */
package app.aichat.ui

import aichat.AiChatViewModel
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

internal suspend fun refreshChat(
    viewModel: AiChatViewModel,
    listState: LazyListState
) {
    // Skipped while the user is scrolling or the list cannot move further.
    if (viewModel.isLoading.value && !listState.isScrollInProgress && listState.canScrollForward) {
        listState.animateScrollBy(60.0f)
    }
}
