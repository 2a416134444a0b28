/*
 * Waits two seconds, then, if the scope is still active and App.activityRef still holds an
 * activity, checks a notification permission. If that permission is not granted, it shows a
 * ConfirmDialog with "not now" and "settings" buttons, whose clicks go to PaymentSelectListener
 * with code 22.
 */
package app.order.actions

import android.content.Context
import com.dormeren.app.App
import com.dormeren.app.R
import app.ui.dialog.ConfirmDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import listeners.PaymentSelectListener
import permission.PermissionChecker
import permission.PermissionLists

class NotificationPromptTask(private val scope: CoroutineScope) {

    suspend fun run() {
        delay(2000)
        // Returns if the scope was cancelled during the wait, so no dialog appears for a caller
        // that has gone away.
        if (!scope.isActive) {
            return
        }
        // With no live activity there is nowhere to show the dialog, so the task ends without
        // prompting.
        val activity: Context = App.activityRef?.get() ?: return

        val permissions = PermissionLists.of(arrayOf("android.permission.NOTIFICATION_SERVICE"))
        if (!PermissionChecker.isGranted(activity, permissions)) {
            ConfirmDialog(
                activity, activity.getString(R.string.active_notification), null,
                activity.getString(R.string.not_now),
                activity.getString(R.string.settings),
                true, false, PaymentSelectListener(activity, 22)
            ).show()
        }
    }
}
