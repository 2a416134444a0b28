/*
 * Posts raffle/complete-task with the draw's Int id and the task's String id as the JSON body; the
 * reply's data is typed only as Any.
 */
package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** Reports one of the draw's tasks done by the user. */
class RaffleTaskRequest(private val owner: RaffleServiceHolder, private val luckyDrawId: Int, private val taskId: String) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = owner.api.completeTask(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to luckyDrawId, "task_id" to taskId)))
}
