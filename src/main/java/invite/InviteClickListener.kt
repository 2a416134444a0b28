package invite

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.base.Resource
import app.live.network.LiveRoomRepository
import app.ui.dialog.ConfirmCallback
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.ReplyInviteToLive
import live.LiveBroadcastViewModel

/**
 * Answer to an invitation to the mic (kind 5: a guest invitation, kind 6: the host's): accepting
 * replies to the invitation with action 1 and then enters that live room through the live view
 * model, whose current broadcast the screen opens (BaseActivity.navigateToLive). Both kinds answer
 * alike; kind names the invitation for whoever reads the listener.
 */
class InviteClickListener(
    @JvmField val kind: Int,
    private val context: Context,
    private val channelId: String
) : ConfirmCallback {
    override fun onConfirm(isPositive: Boolean) {
        if (!isPositive) return
        val activity = context as? FragmentActivity ?: return
        val viewModel = ViewModelProvider(activity)[LiveBroadcastViewModel::class.java]
        val repository = LiveRoomRepository()
        viewModel.request({
            // The room is entered only once the server has taken the reply.
            if (repository.replyInvite(ReplyInviteToLive(channelId, 1)).resultOk())
                repository.fetchChannelInfo(channelId).data as? Broadcast
            else null
        }, { broadcast ->
            if (broadcast != null) viewModel.currentBroadcastLive.value = Resource(broadcast, 1)
        })
    }
}
