package app.network.api

import app.network.ApiRequests

/**
 * Posts user_id set to senderId and content set to payload to getUserHealerImLog.
 */
class SendMessage(
    private val holder: UserApiRepository,
    private val senderId: String,
    private val payload: String
) {
    suspend operator fun invoke() = holder.api.getUserHealerImLog(
        ApiRequests.toJsonRequestBody(mapOf("user_id" to senderId, "content" to payload))
    )
}
