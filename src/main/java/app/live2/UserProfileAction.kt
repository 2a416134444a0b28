/*
 * Builds composable content that shows the profile sheet for one user in a live room, wired to the
 * room state, view model and dismiss callback.
 */
package app.live2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.core.ActivityLauncher
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import com.dormeren.app.ui.profile.entity.SimpleUser

fun userProfileAction(user: SimpleUser, state: LiveRoomViewModel, viewModel: LiveRoomViewModel2, dismissRequest: () -> Unit, flags: Int, kind: Int): (Composer, Int) -> Unit =
    when (kind) {
        // Every kind renders the same sheet with bit 1 set in the flags before updateChangedFlags;
        // the lambda's own Int argument is unused.
        0 -> { composer: Composer, _: Int -> ActivityLauncher.UserProfileSheet(user, state, viewModel, dismissRequest, composer, updateChangedFlags(flags or 1)) }
        1 -> { composer: Composer, _: Int -> ActivityLauncher.UserProfileSheet(user, state, viewModel, dismissRequest, composer, updateChangedFlags(flags or 1)) }
        else -> { composer: Composer, _: Int -> ActivityLauncher.UserProfileSheet(user, state, viewModel, dismissRequest, composer, updateChangedFlags(flags or 1)) }
    }
