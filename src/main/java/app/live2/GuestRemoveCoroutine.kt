/*
 * Removes a guest from a broadcast while raising a loading flag. The result flag is set to true
 * after the call whatever happens, because removeGuest gives back nothing that is checked here.
 */
package app.live2

import app.live.room.LiveRoomViewModel2
import com.dormeren.app.ui.live.entity.Broadcast
import androidx.compose.runtime.MutableState

class GuestRemoveCoroutine(
    private val repository: LiveRoomViewModel2,
    private val broadcast: Broadcast,
    private val guid: String,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        loadingState.value = true
        // Does nothing when the broadcast has no channel id.
        repository.removeGuest(broadcast.channelId, guid)
        resultState.value = true
        loadingState.value = false
    }
}
