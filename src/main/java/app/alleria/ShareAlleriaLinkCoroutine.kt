package app.alleria

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dispatch.findAppCompatActivityOrNull
import app.share.ShareUtils
import app.mirelia.AlleriaViewModel
import com.dormeren.app.ui.alleria.entity.AlleriaOrder

/**
 * The link is fetched at most once per state; later calls reuse the cached value.
 */
suspend fun ShareAlleriaLinkCoroutine(localContext: Context, repository: AlleriaViewModel, order: AlleriaOrder, shareLinkState: MutableState<String>) {
    if (shareLinkState.value.isEmpty()) {
        ShareUtils.showLoading(localContext, true)
        // fetchShareLink (an Alleria order's share link): no endpoint declared, left out (can't compile; README)
        ShareUtils.showLoading(localContext, false)
    }

    if (shareLinkState.value.isNotEmpty()) {
        // Sharing is skipped when the context does not lead to an activity.
        localContext.findAppCompatActivityOrNull()?.let { act ->
            ShareUtils.sendShareText(act, shareLinkState.value)
        }
    }
}
