/*
 * A composable function value that draws ActivityLauncher.LiveRoomPanel for liveVM when kind is 0,
 * and AvatarImage.LiveAvatar with the same view model for any other kind.
 */
package app.ui.homeactions

import androidx.compose.runtime.Composable
import app.core.ActivityLauncher
import app.live.room.LiveRoomViewModel
import avatar.AvatarImage

class LiveVmContent(
    val liveVM: LiveRoomViewModel,
    val changed: Int,
    val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> ActivityLauncher.LiveRoomPanel(liveVM)
            else -> AvatarImage.LiveAvatar(liveVM)
        }
    }
}
