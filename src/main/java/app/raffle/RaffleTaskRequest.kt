package app.raffle

import app.network.ApiRequests
import com.helper.base.network.HttpResult

/** Reports one of the draw's tasks as done. */
class RaffleTaskRequest(private val holder: RaffleServiceHolder, private val luckyDrawId: Int, private val taskId: String) : suspend () -> HttpResult<Any> {
    override suspend fun invoke(): HttpResult<Any> = holder.api.completeTask(ApiRequests.toJsonRequestBody(mapOf("raffle_id" to luckyDrawId, "task_id" to taskId)))
}
