/*
 * Claims a task's reward: ignores the call while a request is loading, completes the task, and if
 * a reward comes back shows a dialog with its coin count.
 */
package app.checkin

import android.content.Context
import com.dormeren.app.R
import com.dormeren.app.feat.checkin.entity.DailyTask
import app.ui.dialog.ConfirmDialog

suspend fun CheckInViewModel.claimReward(task: DailyTask, context: Context) {
    if (isLoading.value) return
    val taskId = task.taskId
    completeTask(taskId)?.also {
        ConfirmDialog(
            context,
            context.getString(R.string.received_coins, it.coin),
            null,
            null,
            context.getString(R.string.ok),
        ).show()

    }
}
