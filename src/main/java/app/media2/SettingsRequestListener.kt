/*
 * Used as a dialog confirm callback: on confirm it opens the permission settings for the stored
 * permissions, and on cancel it does nothing.
 */
package app.media2

import androidx.fragment.app.FragmentActivity
import app.ui.dialog.ConfirmCallback

class SettingsRequestListener(
    val activity: FragmentActivity,
    val permissions: Array<String>,
    val mode: Int
) : ConfirmCallback {

    // mode: 0 = video picker, 1 = photo picker, 2 = camera

    override fun onConfirm(isConfirm: Boolean) {
        // All three branches act alike, so any mode value gives the same result.
        when(mode) {
            0 -> {
                if (isConfirm) openPermissionSettings(activity, *permissions)
            }
            1 -> {
                if (isConfirm) openPermissionSettings(activity, *permissions)
            }
            else -> {
                if (isConfirm) openPermissionSettings(activity, *permissions)
            }
        }
    }
}
