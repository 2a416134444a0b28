package app.network.api

import app.network.ApiRequests

/**
 * Posts the caller's map as-is to listFollows, without adding keys.
 */
class SendMapPost(
    private val holder: UserApiRepository,
    private val params: Map<String, Any?>
) {
    suspend operator fun invoke() = holder.api.listFollows(
        ApiRequests.toJsonRequestBody(params)
    )
}
