/*
 * Predicate matching a DailyTask whose taskId equals the given id.
 */
package app.checkin

import com.dormeren.app.feat.checkin.entity.DailyTask

class TaskIdMatcher(val taskId: Int) : (DailyTask) -> Boolean {
    override fun invoke(task: DailyTask): Boolean = task.taskId == taskId
}
