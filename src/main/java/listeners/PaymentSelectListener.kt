package listeners

import app.ui.dialog.ConfirmCallback
import com.dormeren.app.ui.audiocall.AudioCallActivity

/**
 * Answer of a confirm dialog acting on [target]; [kind] 11 is the audio call's "end now" confirm,
 * which ends the call by closing its screen.
 */
class PaymentSelectListener(val target: Any, val kind: Int) : ConfirmCallback {
    override fun onConfirm(isPositive: Boolean) {
        // Cancel leaves the call running.
        if (isPositive) (target as AudioCallActivity).finish()
    }
}
