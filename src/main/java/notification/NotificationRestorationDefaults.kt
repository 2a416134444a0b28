/*
 * The companion helper casts the processor to c_2 and awaits its processNotification with the data
 * and delay, which is 0 by default. Any other processor type throws ClassCastException.
 */
package notification

import com.onesignal.notifications.internal.restoration.impl.c_2

import notificationdata.NotificationData

abstract class NotificationRestorationDefaults {
    companion object {
        suspend fun processNotification(
            binding: NotificationProcessor,
            data: NotificationData,
            delay: Int = 0
        ) = (binding as c_2).processNotification(data, delay)
    }
}
