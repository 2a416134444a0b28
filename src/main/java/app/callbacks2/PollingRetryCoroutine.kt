/*
 * Auto-advances a pager every five seconds with a soft spring animation, unless a flag is already
 * set when it starts.
 */
package app.callbacks2

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollingRetryCoroutine(private val enabledFlow: State<Boolean>, private val scope: CoroutineScope, private val retryState: PagerState) {
    suspend fun run() {
        // The flag is read only once, so a later change does not stop the loop.
        if (enabledFlow.value) { return }
        // Advances the pager every five seconds
        while (true) {
            delay(5000L)
            try {
                // Near the top of the Int range the target wraps to the middle: page Int.MAX_VALUE
                // − 1 jumps to Int.MAX_VALUE / 2.
                val np = if (retryState.currentPage + 1 == Int.MAX_VALUE) Int.MAX_VALUE / 2 else retryState.currentPage + 1
                retryState.animateScrollToPage(np, animationSpec = spring(stiffness = 200f))
            } catch (e: Throwable) {
                // Failures are ignored; the next tick tries again
            }
        }
    }
}
