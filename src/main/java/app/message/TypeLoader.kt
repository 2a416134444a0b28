/*
 * A suspend function that calls the holder's operatePopup endpoint with msg_type in a JSON body
 * and returns an untyped result.
 */
package app.message

import com.helper.base.network.HttpResult

import app.network.ApiRequests

class TypeLoader(
    private val repository: NotificationServiceHolder,
    private val msgType: Int
) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = repository.api.value.operatePopup(
        ApiRequests.toJsonRequestBody(mapOf("msg_type" to msgType))
    )
}
