/*
 * Forwards each observed value to MainActivity, with kind fixing the handling: kind 0 shares a
 * BranchShareEntity, any other kind opens a live room.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.live.room.LiveRoomViewModel
import logging.Logger2
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.utils.share.BranchShareEntity

internal class ActivityEventObserver(
    private val activity: MainActivity,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(
        obj: Any
    ) {
        when (kind) {
            0 -> {
                activity.shareBranchEvent(obj as BranchShareEntity, 1000)
            }

            else -> {
                // A non-String value throws ClassCastException here, so nothing is logged or
                // opened.
                obj as String
                val slog = Logger2
                slog.error(("1v1 started, channelId=" + obj))
                activity.viewModel.goLiveRoom(obj)
            }
        }
    }

}
