/*
 * Suspend function object that puts since_id and expert_type_id into a JSON request body and
 * fetches expert types with it; both entries go into the map even when null.
 */
package app.healer.network

import com.helper.base.network.HttpResult

import app.network.ApiRequests

class ExpertTypeContinuation(
    private val repository: HealerRepository,
    private val sinceId: String?,
    private val expertTypeId: Int?
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = repository.api.fetchExpertTypes(
        ApiRequests.toJsonRequestBody(
            mapOf(
                "since_id" to sinceId,
                "expert_type_id" to expertTypeId
            )
        )
    )
}
