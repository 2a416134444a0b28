package app.network.api

import app.network.ApiRequests

/**
 * Sends the keyword unchanged to searchUsers; an empty string is still sent.
 */
class SearchKeyword(
    private val holder: UserApiRepository,
    private val keyword: String
) {
    suspend operator fun invoke() = holder.api.searchUsers(
        ApiRequests.toJsonRequestBody(mapOf("keyword" to keyword))
    )
}
