package app.ui.compose

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

// Animates the pager to the given page with a low-stiffness spring.
@OptIn(ExperimentalFoundationApi::class)
class PagerScrollAnimation(private val pagerState: PagerState, private val pageIndex: Int) {

    suspend fun run() {
        // A stiffness of 200 is softer than the default spring, so the page settles more slowly.
        val animSpec = spring<Float>(stiffness = 200f)
        // Suspends until the scroll ends or the caller's coroutine is cancelled.
        pagerState.animateScrollToPage(pageIndex, animationSpec = animSpec)
    }
}
