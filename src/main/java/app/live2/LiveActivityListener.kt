/*
 * Routes a ConfirmDialog's yes/no result. With actionType 0, a confirm refreshes the room state
 * and a decline does nothing; any other actionType passes the result to
 * BaseLiveActivity.onPermissionDialogResult.
 */
package app.live2

import app.ui.dialog.ConfirmCallback
import com.dormeren.app.ui.live.BaseLiveActivity

class LiveActivityListener(
    private val activity: BaseLiveActivity,
    private val actionType: Int
) : ConfirmCallback {

    override fun onConfirm(z: Boolean) {
        when (actionType) {
            0->{
                if (z) {
                    activity.liveViewModel.refreshRoomState()
                }
            }
            else -> {
                BaseLiveActivity.onPermissionDialogResult(activity, z)
            }
        }
    }
}
