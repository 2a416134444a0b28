/*
 * Shares a partner link as text. It fetches the link through the view model only when
 * shareLinkState is empty and caches it there, so later calls share it without a request.
 */
package app.alleria

import android.content.Context
import androidx.compose.runtime.MutableState
import app.share.ShareUtils
import app.dispatch.findAppCompatActivityOrNull
import app.mirelia.AlleriaViewModel

suspend fun shareLinkCoroutine(
    context: Context,
    viewModel: AlleriaViewModel,
    partnerCode: String,
    shareLinkState: MutableState<String>,
) {
    // A link that was already fetched is shared again without another request
    if (shareLinkState.value.isNotEmpty()) {
        // The cached path still hides the loading indicator before sharing.
        ShareUtils.showLoading(context, false)

        val shareLink = shareLinkState.value

        if (shareLink.isNotEmpty()) {
            context.findAppCompatActivityOrNull()?.let { activity ->
                ShareUtils.sendShareText(activity, shareLink)
            }
        }
        return
    }

    ShareUtils.showLoading(context, true)

    // A null response or a null link becomes an empty string. Empty means nothing is cached, so
    // the next call fetches again.
    val shareLink = viewModel.getShareLink(partnerCode)?.shareLink ?: ""
    shareLinkState.value = shareLink

    // The indicator is hidden whether or not a link came back.
    ShareUtils.showLoading(context, false)

    val finalShareLink = shareLinkState.value
    if (finalShareLink.isNotEmpty()) {
        context.findAppCompatActivityOrNull()?.let { activity ->
            ShareUtils.sendShareText(activity, finalShareLink)
        }
    }
}
