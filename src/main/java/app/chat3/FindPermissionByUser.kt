/*
 * Finds the permission whose userId matches the given user in the held list and passes it to the
 * view model.
 */
package app.chat3

import com.dormeren.app.feat.user.entity.IMPermission
import androidx.compose.runtime.MutableState
import ui.ChatViewModel

class FindPermissionByUser(
    private val permissionsMgr: ChatViewModel,
    private val permissionsState: MutableState<List<IMPermission>?>,
    private val userId: String,
) {
    suspend operator fun invoke() {
        // Null when the list is null or has no match, and that null is still applied.
        val permission = permissionsState.value?.firstOrNull { it.userId == userId }
        permissionsMgr.applyPermission(permission)
    }
}
