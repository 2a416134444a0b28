/*
 * Suspend block that animates the given pager state to a fixed target page, suspending until the
 * animation finishes.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * 以动画滑动到目标页
 */
class ScrollToPageLambda(
    private val pagerState: PagerState,
    private val targetPage: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(targetPage)
    }
}
