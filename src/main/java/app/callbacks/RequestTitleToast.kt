/*
 * Shows the title-required toast and then jumps the list to its first item.
 */
package app.callbacks

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import app.dispatch.showInfoToast
import com.dormeren.app.R

internal suspend fun requestTitleToast(
    context: Context,
    columnState: LazyListState
) {

    showInfoToast(context.getString(R.string.title_request))

    columnState.scrollToItem(0)
}
