package app.healer.network

import app.network.ApiRequests

/**
 * Sends the query id wrapped in a JSON body under the query_id key.
 */
class QueryIdContinuation(
    private val repository: HealerRepository,
    private val queryId: String
) {
    suspend operator fun invoke() = repository.api.queryById(
        ApiRequests.toJsonRequestBody(
            mapOf("query_id" to queryId)
        )
    )
}
