/*
 * Builds an invite link titled with the app name and described by the invite text, then opens the
 * share chooser unless no link came back or the scope was cancelled.
 */
package app.share

import androidx.fragment.app.FragmentActivity
import com.dormeren.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.inviteNormalUserShare(activity: FragmentActivity) {
    val appName = activity.getString(R.string.app_name)
    val desc = activity.getString(R.string.invite_normal_user)
    val shareLink = activity.buildShareLink(
        shareType = ShareTypeInvite,
        feedId = "",
        title = appName,
        description = desc
    ) ?: return
    if (!isActive) return
    activity.sendShareText(shareLink)
}
