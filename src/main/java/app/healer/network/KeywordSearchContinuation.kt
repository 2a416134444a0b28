package app.healer.network

import app.network.ApiRequests

/**
 * Sends the keyword as a JSON body; a null keyword is passed into the map as null.
 */
class KeywordSearchContinuation(
    private val repository: HealerRepository,
    private val keyword: String?
) {
    suspend operator fun invoke() = repository.api.searchKeywords(
        ApiRequests.toJsonRequestBody(
            mapOf("keywords" to keyword)
        )
    )
}
