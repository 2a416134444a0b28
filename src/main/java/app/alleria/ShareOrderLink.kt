/*
 * Shares either an invite, for an order in status 3, or a per-order share link, sending the text
 * through the share utilities. A fetched link is cached in shareLink, so later calls with the same
 * state skip the network request.
 */
package app.alleria

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dispatch.findAppCompatActivityOrNull
import app.share.ShareTypeInviteAlt
import app.share.ShareUtils
import app.mirelia.AlleriaViewModel
import com.dormeren.app.R
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// ShareOrderLink: Share order link
suspend fun CoroutineScope.ShareOrderLink(
    localContext: Context,
    repo: AlleriaViewModel,
    orderId: String,
    orderDetailState: MutableState<AlleriaOrderDetails?>,
    shareLink: MutableState<String>
) {
    // Status 3 builds a generic invite from the app name and the invite text. A null order details
    // value takes the share-link branch.
    if (orderDetailState.value?.status == 3) {
        val shareType = ShareTypeInviteAlt
        val appName = localContext.getString(R.string.app_name)
        val inviteText = localContext.getString(R.string.invite_normal_user)

        ShareUtils.buildShareLink(localContext, shareType, "", appName, inviteText)?.let {
            // Skips sending if this scope was cancelled while the link was being built.
            if (isActive) {
                ShareUtils.sendShareText(localContext, it)
            }
        }
    } else {
        if (shareLink.value.isEmpty()) {
            ShareUtils.showLoading(localContext, true)
            var response = repo.getShareLink(orderId)
            shareLink.value = response?.shareLink ?: ""
        }
        // Hides the loading indicator even when the link was cached and the indicator was never
        // shown.
        ShareUtils.showLoading(localContext, false)

        if (shareLink.value.isNotEmpty()) {
            // Nothing is shared when the request returned no link, or when the context does not
            // lead to an AppCompatActivity.
            findAppCompatActivityOrNull(localContext)?.let {
                ShareUtils.sendShareText(it, shareLink.value)
            }
        }
    }
}
