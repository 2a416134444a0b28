/*
 * Sends the notification's scheduleType, converted to a string, through submitReferralCode and
 * returns the result untyped; ScheduleBannerCoroutine casts it to Boolean.
 */
package app.billing.ui

import app.notification.NotificationViewModel
import com.dormeren.app.ui.notification.entity.ScheduleNotification

class ScheduleTypeSaveCoroutine(
    private val viewModel: NotificationViewModel,
    private val scheduleNotification: ScheduleNotification,
) {
    suspend operator fun invoke(): Any =
        viewModel.submitReferralCode(scheduleNotification.scheduleType.toString())
}
