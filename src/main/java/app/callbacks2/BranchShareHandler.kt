/*
 * Accepts a shared invitation on the IO dispatcher, then opens the live room for the shared feed
 * id once that call has returned.
 */
package app.callbacks2

import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.utils.share.BranchShareEntity
import live.LiveBroadcastViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BranchShareHandler(
    private val activity: MainActivity,
    private val branchShareEntity: BranchShareEntity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Accept the invitation off the main thread, then open the shared feed
        withContext(Dispatchers.IO) {
            ShareInvitationAcceptor(activity, branchShareEntity)(this)
        }

        // This runs back in the caller's context after withContext returns, so opening the room
        // waits for the acceptance call to finish.
        activity.getViewModel<LiveBroadcastViewModel>().goLiveRoom(branchShareEntity.feedId)
    }
}
