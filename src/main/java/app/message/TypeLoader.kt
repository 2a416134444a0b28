package app.message

import app.network.ApiRequests

/**
 * The msg_type integer goes to operatePopup without any range check.
 */
class TypeLoader(
    private val repository: NotificationServiceHolder,
    private val msgType: Int
) {
    suspend fun load() = repository.api.value.operatePopup(
        ApiRequests.toJsonRequestBody(mapOf("msg_type" to msgType))
    )
}
