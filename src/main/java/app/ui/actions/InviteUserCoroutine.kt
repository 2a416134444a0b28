/*
 * Builds an invite share message from the app name and the invite string, then sends it as share
 * text only if the calling coroutine scope is still active.
 */
package app.ui.actions

import android.content.Context
import app.share.ShareTypeInviteAlt
import app.share.ShareUtils
import com.dormeren.app.R
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.inviteUserCoroutine(
    context: Context,
) {
    // A null link ends the function early, so nothing is shared.
    val message = ShareUtils.buildShareLink(
        context,
        ShareTypeInviteAlt,
        "",
        context.getString(R.string.app_name),
        context.getString(R.string.invite_normal_user),
    ) ?: return

    // Only share while the scope is still active
    if (!this.isActive) {
        return
    }

    ShareUtils.sendShareText(context, message)
}
