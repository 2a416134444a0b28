/*
 * Builds a click action that launches, in the given scope, the invite-to-live coroutine for kind 0
 * or the guest-removal coroutine for any other kind, passing the shared loading and invited
 * states.
 */
package app.live2

import androidx.compose.runtime.MutableState
import app.live.room.LiveRoomViewModel2
import com.dormeren.app.ui.live.entity.Broadcast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun inviteLaunchAction(scope: CoroutineScope, viewModel: LiveRoomViewModel2, live: Broadcast, targetGuid: String, loading: MutableState<Boolean>, hasInvited: MutableState<Boolean>, kind: Int): () -> Unit {
    when (kind) {
        0 -> { return { scope.launch { InviteToLiveCoroutine(viewModel, live, targetGuid, loading, hasInvited)() } } }
        else -> { return { scope.launch { GuestRemoveCoroutine(viewModel, live, targetGuid, loading, hasInvited)() } } }
    }
}
