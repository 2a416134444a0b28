package app.message

import app.network.ApiRequests

/**
 * Sends since_id as a JSON body field, not as a query parameter.
 */
class SinceIdLoader(
    private val repository: NotificationServiceHolder,
    private val sinceId: String
) {
    suspend fun load() = repository.api.value.listNotifications(
        ApiRequests.toJsonRequestBody(mapOf("since_id" to sinceId))
    )
}
