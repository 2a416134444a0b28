package app.network.api

import app.network.ApiRequests

/**
 * Requests one page of the blocked list; page is sent unchanged.
 */
class FetchPage(
    private val holder: UserApiRepository,
    private val page: Int
) {
    suspend operator fun invoke() = holder.api.listBlocked(
        ApiRequests.toJsonRequestBody(mapOf("page" to page))
    )
}
