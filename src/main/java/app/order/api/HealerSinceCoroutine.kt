/*
 * Calls healerSince with a JSON body holding the healer id and, under since_id, the beforeOrderId
 * value; both are nullable and go into the map unchecked.
 */
package app.order.api

import app.network.ApiRequests
import com.helper.base.network.HttpResult

class HealerSinceCoroutine(
    val repository: OrderRepository,
    val healerId: String?,
    val beforeOrderId: String?
) : suspend () -> HttpResult<MutableList<Any>?> {
    override suspend operator fun invoke() = repository.requireApiService()
        .healerSince(
            ApiRequests.toJsonRequestBody(
                mapOf(
                    "healer" to healerId,
                    "since_id" to beforeOrderId
                )
            )
        )
}
