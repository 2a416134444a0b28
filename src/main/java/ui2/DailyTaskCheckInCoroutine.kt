/*
 * Once a daily task is present, waits 300 ms and then jumps the pager to the page matched to the
 * task's id. A null task or any other id leaves the pager unchanged.
 */
package ui2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.dormeren.app.feat.checkin.entity.DailyTask
import kotlinx.coroutines.delay

class DailyTaskCheckInCoroutine(
    private val taskState: State<DailyTask?>,
    private val pagerState: PagerState
) {
    suspend operator fun invoke() {
        val task = taskState.value ?: return
        // task 1006 opens the second page, task 1007 the first one
        when (task.taskId) {
            1006 -> {
                delay(300)
                pagerState.scrollToPage(1)
            }
            1007 -> {
                delay(300)
                pagerState.scrollToPage(0)
            }
        }
    }
}
