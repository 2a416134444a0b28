/*
 * A suspend function that sends the ids and the read_all flag as a JSON body to the holder's
 * markRead endpoint.
 */
package app.message

import com.helper.base.network.HttpResult

import app.network.ApiRequests

class MarkReadWriter(
    private val repository: NotificationServiceHolder,
    private val ids: List<String>,
    private val readAll: Boolean
) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = repository.api.value.markRead(
        ApiRequests.toJsonRequestBody(mapOf("ids" to ids, "read_all" to readAll))
    )
}
