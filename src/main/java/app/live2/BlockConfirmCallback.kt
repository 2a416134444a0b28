/*
 * Handles the answer of a block confirmation dialog: a yes answer launches the blacklist update in
 * the given scope, and either answer closes the dialog.
 */
package app.live2

import androidx.compose.runtime.MutableState
import app.data.repo.FriendshipViewModel
import com.dormeren.app.ui.profile.entity.SimpleUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BlockConfirmCallback(
    private val coroutineScope: CoroutineScope,
    private val userVM: FriendshipViewModel,
    private val user: SimpleUser,
    private val block: Boolean,
    private val loading: MutableState<Boolean>,
    private val relationShipChanged: (block: Boolean) -> Unit,
    private val confirmBlockDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(blacklist: Boolean) {
        if (blacklist) {
            coroutineScope.launch {
                userVM.updateBlacklistRequest(user, block, loading, relationShipChanged)
            }
        }
        // This runs right after the launch, so the dialog closes before the request finishes; it
        // also runs on a no answer.
        confirmBlockDialog.value = false
    }
}
