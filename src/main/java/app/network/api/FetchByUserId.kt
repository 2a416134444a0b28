package app.network.api

import app.network.ApiRequests

/**
 * Sends only user_id to getChatPermission in a JSON body.
 */
class FetchByUserId(
    private val holder: UserApiRepository,
    private val userId: String
) {
    suspend operator fun invoke() = holder.api.getChatPermission(
        ApiRequests.toJsonRequestBody(mapOf("user_id" to userId))
    )
}
