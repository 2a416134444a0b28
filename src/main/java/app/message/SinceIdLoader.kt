/*
 * A suspend function that asks the holder's api for a page of notifications. It sends since_id in
 * a JSON body, and each invoke makes a fresh request.
 */
package app.message

import com.helper.base.network.HttpResult
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.notification.entity.Notification

import app.network.ApiRequests

class SinceIdLoader(
    private val repository: NotificationServiceHolder,
    private val sinceId: String
) : suspend () -> HttpResult<DataPager<Notification>> {
    override suspend fun invoke() = repository.api.value.listNotifications(
        ApiRequests.toJsonRequestBody(mapOf("since_id" to sinceId))
    )
}
