/*
 * Lets ActivityLauncher.UserCard be rerun as a Compose recompose block; the suppression gives
 * access to internal Compose members such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.live2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.core.ActivityLauncher
import app.data.repo.FriendshipViewModel
import com.dormeren.app.ui.profile.entity.SimpleUser

// Re-runs UserCard with the flags captured when it was first composed.
private class UserCardContent(
    private val user: SimpleUser,
    private val position: Int,
    private val userVM: FriendshipViewModel,
    private val relationShipChanged: (isBlocked: Boolean) -> Unit,
    private val changed: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // The incoming force value is ignored; the stored flags, with the lowest bit set, are
        // passed through updateChangedFlags instead.
        ActivityLauncher.UserCard(
            user,
            position,
            userVM,
            relationShipChanged,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
