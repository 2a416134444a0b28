package app.healer.network

import app.network.ApiRequests

/**
 * Builds a JSON body for the expert types request; since_id pages the results, and either value
 * may be null.
 */
class ExpertTypeContinuation(
    private val repository: HealerRepository,
    private val sinceId: String?,
    private val expertTypeId: Int?
) {
    suspend operator fun invoke() = repository.api.fetchExpertTypes(
        ApiRequests.toJsonRequestBody(
            mapOf(
                "since_id" to sinceId,
                "expert_type_id" to expertTypeId
            )
        )
    )
}
