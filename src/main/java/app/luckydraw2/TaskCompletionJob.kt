/*
 * Sends the task completion for any current draw, then marks the matching task completed locally
 * whatever the result.
 */
package app.luckydraw2

import app.raffle.RaffleTaskRequest

suspend fun LuckyDrawViewModel.taskCompletionJob(taskId: Int) {
    val draw = getCurrentDraw()
    if (draw != null) {
        repository.execute(RaffleTaskRequest(repository, draw.luckyDrawId, taskId.toString()))
    }
    val idx = participants.indexOfFirst { it.taskId == taskId }
    if (idx != -1) {
        participants[idx] = participants[idx].copy(completed = 1)
    }
}
