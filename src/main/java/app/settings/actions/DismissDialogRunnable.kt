/*
 * A Runnable that dismisses one settings dialog. It picks the cast by kind and allows state loss,
 * so it can run after the host has saved its state.
 */
package app.settings.actions

import com.dormeren.app.settings.EditEmailDialogFragment
import com.dormeren.app.settings.EditPhoneNumberBottomDialog

// Kinds 12 and 13 moved out of app/task/TaskRunnable (the merged task runnable): dismisses the email or phone edit dialog [target].
class DismissDialogRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        // Kinds other than 12 and 13 do nothing. A target of the wrong class for its kind throws
        // ClassCastException.
        when (kind) {
            12 -> {
                val target = target as EditEmailDialogFragment
                target.dismissAllowingStateLoss()
            }
            13 -> {
                val target = target as EditPhoneNumberBottomDialog
                target.dismissAllowingStateLoss()
            }
        }
    }
}
