/*
 * A no-argument suspend function that fetches the scheduled popup notifications from the holder's
 * api on every call.
 */
package app.message

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.notification.entity.ScheduleNotification

class LatestLoader(
    private val repository: NotificationServiceHolder
) : suspend () -> HttpResult<List<ScheduleNotification>> {
    override suspend fun invoke() = repository.api.value.getSchedulePopup()
}
