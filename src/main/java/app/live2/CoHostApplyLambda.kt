/*
 * Binds co-host applicant rows and turns their two buttons into user-action requests on the
 * dialog's user object. Each request passes the applicant's guid and the current broadcast's
 * channel id.
 */
package app.live2

import androidx.recyclerview.widget.RecyclerView
import app.live3.VideoLiveType
import com.dormeren.app.R
import com.dormeren.app.ui.live.ApplyCoHostListDialogFragment
import com.dormeren.app.ui.live.entity.LiveCastUser
import com.drake.brv.BindingAdapter

// Sets up the co-host applicant list with its refuse (action 3) and accept (action 2) buttons.
class CoHostApplyLambda(
    private val fragment: ApplyCoHostListDialogFragment
) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<LiveCastUser>(R.layout.item_live_apply_co_host_user)
        adapter.onClick(R.id.bt_refuse) {
            // Both buttons do nothing unless the room's connection type is VIDEO_LIVE, so taps in
            // any other mode are ignored without feedback.
            if (fragment.room.connectionType == VideoLiveType.VIDEO_LIVE) {
                val user = fragment.user
                val guid = getModel<LiveCastUser>().guid
                // With no current broadcast the request is still sent, with an empty channel id.
                val channelId = fragment.room.currentBroadcast?.channelId ?: ""
                user.requestUserAction(3, guid, channelId)
            }
        }
        adapter.onClick(R.id.bt_accept) {
            if (fragment.room.connectionType == VideoLiveType.VIDEO_LIVE) {
                val user = fragment.user
                val guid = getModel<LiveCastUser>().guid
                val channelId = fragment.room.currentBroadcast?.channelId ?: ""
                user.requestUserAction(2, guid, channelId)
            }
        }
    }
}
