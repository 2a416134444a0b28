package app.network.api

import app.network.ApiRequests

/**
 * Posts the caller's map as-is to operateFollow; the caller supplies every key.
 */
class SendRequestMap(
    private val holder: UserApiRepository,
    private val params: Map<String, Any?>
) {
    suspend operator fun invoke() = holder.api.operateFollow(
        ApiRequests.toJsonRequestBody(params)
    )
}
