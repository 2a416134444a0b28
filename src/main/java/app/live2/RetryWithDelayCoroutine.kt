/*
 * Advances a pager every five seconds with a spring animation of stiffness 200, wrapping to page 0
 * instead of reaching Int.MAX_VALUE.
 */
package app.live2

import app.lazy.scroll.PagerStateHolder
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun retryWithDelay(pagerScope: CoroutineScope, pagerState: PagerStateHolder) {
    // Runs until cancelled; failures inside runCatching are dropped and the loop continues.
    while (true) {
        delay(5000)
        runCatching {
            val nextPage =
                if (pagerState.currentPage + 1 == Int.MAX_VALUE) 0 else pagerState.currentPage + 1
            val mCount = 200F
            val spec = spring<Float>(stiffness = mCount)
            pagerState.animateScrollToPage(nextPage, animationSpec = spec)

        }
    }
}
