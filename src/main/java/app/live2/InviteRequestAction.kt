/*
 * Builds composable content that renders an invite target item for kinds 2 to 8 and an invite
 * target row for every other kind.
 */
package app.live2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.core.ActivityLauncher
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2

fun inviteRequestAction(targetGuid: String, state: LiveRoomViewModel, viewModel: LiveRoomViewModel2, startFlags: Int, endFlags: Int, kind: Int): (Composer, Int) -> Unit =
    when (kind) {
        in 2..8 -> { composer: Composer, _: Int ->
            ActivityLauncher.InviteTargetItem(targetGuid, state, viewModel, composer, updateChangedFlags(startFlags or 0x1), endFlags)
        }
        else -> { composer: Composer, _: Int ->
            ActivityLauncher.InviteTargetRow(targetGuid, state, viewModel, composer, updateChangedFlags(startFlags or 0x1), endFlags)
        }
    }
