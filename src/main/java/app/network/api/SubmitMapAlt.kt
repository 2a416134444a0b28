package app.network.api

import app.network.ApiRequests

/**
 * Posts the caller's map as-is to peekUser.
 */
class SubmitMapAlt(
    private val holder: UserApiRepository,
    private val params: Map<String, Any?>
) {
    suspend operator fun invoke() = holder.api.peekUser(
        ApiRequests.toJsonRequestBody(params)
    )
}
