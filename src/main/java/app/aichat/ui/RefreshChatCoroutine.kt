package app.aichat.ui

import aichat.AiChatViewModel
import gestures.ScrollExtensions
import lazylist.ListState

internal suspend fun refreshChat(
    viewModel: AiChatViewModel,
    listState: ListState
) {
    // Nudges the list 60 pixels only while a reply is loading, the user is not scrolling, and more
    // content lies below.
    if (viewModel.isLoading.value && !listState.scrollState.isScrolling() && listState.canScrollForward()) {
        ScrollExtensions.animateScrollBy(listState, 60.0f)
    }
}
