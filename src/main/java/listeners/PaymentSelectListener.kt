/*
 * A confirm-dialog callback whose action depends on kind. A positive answer with kind 22 opens a
 * permission settings page for the target activity. Any other positive answer finishes the target
 * as an AudioCallActivity.
 */
package listeners

import android.app.Activity
import app.ui.dialog.ConfirmCallback
import com.dormeren.app.ui.audiocall.AudioCallActivity
import permission.PermissionRequest

/**
 * Answer of a confirm dialog acting on [target]; [kind] 11 is the audio call's "end now" confirm,
 * which ends the call by closing its screen; [kind] 22 is the notification prompt's "settings", which opens the page
 * where this app's notifications are turned on (target the activity).
 */
class PaymentSelectListener(val target: Any, val kind: Int) : ConfirmCallback {
    /**
     * Kind 22 is tested first because the second branch casts target to AudioCallActivity for
     * every other kind.
     */
    override fun onConfirm(isPositive: Boolean) {
        // Cancel leaves the call running.
        if (isPositive && kind == 22) PermissionRequest.startPermissionActivity(target as Activity, "android.permission.NOTIFICATION_SERVICE")
        else if (isPositive) (target as AudioCallActivity).finish()
    }
}
