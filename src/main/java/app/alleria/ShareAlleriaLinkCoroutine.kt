/*
 * Shares an order's link, fetching it only when the state is still empty and caching the result
 * there. A null fetch leaves an empty string, so nothing is shared.
 */
package app.alleria

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dispatch.findAppCompatActivityOrNull
import app.share.ShareUtils
import app.mirelia.AlleriaViewModel
import com.dormeren.app.ui.alleria.entity.AlleriaOrder

suspend fun ShareAlleriaLinkCoroutine(localContext: Context, repository: AlleriaViewModel, order: AlleriaOrder, shareLinkState: MutableState<String>) {
    if (shareLinkState.value.isEmpty()) {
        ShareUtils.showLoading(localContext, true)
        val shareLink = repository.getShareLink(order.orderId)
        shareLinkState.value = shareLink?.shareLink ?: ""
        ShareUtils.showLoading(localContext, false)
    }

    if (shareLinkState.value.isNotEmpty()) {
        // Shares only when the context resolves to an AppCompatActivity; otherwise nothing
        // happens.
        localContext.findAppCompatActivityOrNull()?.let { act ->
            ShareUtils.sendShareText(act, shareLinkState.value)
        }
    }
}
