/*
 * Confirms a user through the room view model and drives a sent flag. The flag is set before the
 * request, stays set on success while onConfirmed runs, and is reset to false on failure.
 */
package app.live2

import app.live.room.LiveRoomViewModel2
import com.dormeren.app.ui.profile.entity.SimpleUser
import androidx.compose.runtime.MutableState

class ConfirmUserCoroutine(
    private val repository: LiveRoomViewModel2,
    private val user: SimpleUser,
    private val onConfirmed: () -> Unit,
    private val sendClicked: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        sendClicked.value = true
        val success = repository.confirmUser(user.guid)
        if (success) {
            onConfirmed()
        } else {
            sendClicked.value = false
        }
    }
}
