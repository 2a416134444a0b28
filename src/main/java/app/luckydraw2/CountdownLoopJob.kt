/*
 * Ticks every second, recomputing the remaining seconds until they reach zero or the scope is
 * cancelled.
 */
package app.luckydraw2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun LuckyDrawViewModel.countdownLoopJob(scope: CoroutineScope) = with(scope) {
    while (isActive && remainingSeconds.longValue > 0L) {
        delay(1000L)
        updateRemainingTime()
    }
}
