/*
 * Suspends for 500 ms, then selects tab 3; cancellation during the delay skips the selection.
 */
package app.callbacks2

import com.dormeren.app.ui.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MainActivityDelayedAction(
    private val activity: MainActivity,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(500)
        activity.selectTab(3, false)
    }
}
