/*
 * Loads more messages when canLoadMore is true and sets loadingMore, and clears loadingMore
 * otherwise. If any messages arrived, it scrolls back by density pixels over 800 ms after a 300 ms
 * delay.
 */
package app.chat3

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import ui.ChatViewModel

suspend fun ScrollToLatestEffect(viewModel: ChatViewModel, lazyListState: androidx.compose.foundation.lazy.LazyListState, density: Float) {
    val hasMore = viewModel.canLoadMore.value
    val isLoadingMore = viewModel.loadingMore
    val loadedCount = if (hasMore) {
        if (!isLoadingMore.value) isLoadingMore.value = true
        // messages must not be empty here, because first() throws on an empty list; the returned
        // count decides the scroll below.
        viewModel.loadMessages(viewModel.conversationId, viewModel.messages.first())
    } else {
        isLoadingMore.value = false
        0
    }

    if (loadedCount > 0) {
        lazyListState.animateScrollBy(
            value = -density,
            animationSpec = tween(durationMillis = 800, delayMillis = 300)
        )
    }

}
