package app.live2

import androidx.compose.runtime.MutableState
import app.data.repo.FriendshipViewModel
import com.dormeren.app.ui.profile.entity.SimpleUser

/**
 * Blocks ([block] true) or unblocks [user], holding [loading] true while the request runs; once the
 * server answered, [relationShipChanged] gets the new blocked state.
 */
suspend fun FriendshipViewModel.updateBlacklistRequest(
    user: SimpleUser,
    block: Boolean,
    loading: MutableState<Boolean>,
    relationShipChanged: (Boolean) -> Unit,
) {
    loading.value = true
    val result = updateBlacklist(user.guid, block, false)
    if (result != null) {
        relationShipChanged(block)
    }
    loading.value = false
}
