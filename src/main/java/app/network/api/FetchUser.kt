package app.network.api

import app.network.ApiRequests

/**
 * Sends only user_id to shareUserLink in a JSON body.
 */
class FetchUser(
    private val holder: UserApiRepository,
    private val userId: String
) {
    suspend operator fun invoke() = holder.api.shareUserLink(
        ApiRequests.toJsonRequestBody(mapOf("user_id" to userId))
    )
}
