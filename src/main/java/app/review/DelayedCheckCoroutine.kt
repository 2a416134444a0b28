/*
 * Waits two minutes, then returns false if the scope is inactive, otherwise the checker's
 * reviewability result.
 */
package app.review

import app.review2.StoreReviewChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun DelayedCheckCoroutine(scope: CoroutineScope, flow: Lazy<StoreReviewChecker>): Boolean {

    // 延迟检查
    delay(2 * 60 * 1000L)

    if (!scope.isActive) {
        return false
    }

    // The lazy checker is created on first access, after the delay.
    return flow.value.checkStoreReviewable()

}
