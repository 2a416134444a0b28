/*
 * Sends an invite for a guid into the broadcast's channel, with the loading flag raised for the
 * whole call. The result flag turns true only on success and is never reset here, so a failure
 * leaves it at its previous value.
 */
package app.live2

import app.live.room.LiveRoomViewModel2
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.InviteToLive
import androidx.compose.runtime.MutableState

class InviteToLiveCoroutine(
    private val repository: LiveRoomViewModel2,
    private val broadcast: Broadcast,
    private val guid: String,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        loadingState.value = true
        val request = InviteToLive(broadcast.channelId, guid)
        val success = repository.inviteToLive(request)
        if (success) {
            resultState.value = true
        }
        loadingState.value = false
    }

}
