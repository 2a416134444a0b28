/*
 * Counts participantLimit down once per second while the scope is active, completing task 3 when
 * it reaches zero.
 */
package app.luckydraw2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LuckyDrawCountdown(private val viewModel: LuckyDrawViewModel) {

    suspend fun run(scope: CoroutineScope) {
        // A limit starting at zero or below never enters the loop.
        while (scope.isActive && viewModel.participantLimit.intValue > 0) {
            delay(1000)
            viewModel.participantLimit.intValue = viewModel.participantLimit.intValue - 1

            // When time runs out, complete the task
            if (viewModel.participantLimit.intValue == 0) {
                viewModel.completeTask(3)
            }
        }
    }
}
