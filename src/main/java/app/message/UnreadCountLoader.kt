/*
 * A suspend function that fetches the unread notification count from the holder's api each time it
 * is invoked.
 */
package app.message

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.notification.entity.UnreadNotification

class UnreadCountLoader(
    private val repository: NotificationServiceHolder
) : suspend () -> HttpResult<UnreadNotification> {
    override suspend fun invoke() = repository.api.value.getUnreadNumber()
}
