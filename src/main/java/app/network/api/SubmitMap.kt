package app.network.api

import app.network.ApiRequests

/**
 * Posts the caller's map as-is to getSimpleUserInfo.
 */
class SubmitMap(
    private val holder: UserApiRepository,
    private val params: Map<String, Any?>
) {
    suspend operator fun invoke() = holder.api.getSimpleUserInfo(
        ApiRequests.toJsonRequestBody(params)
    )
}
