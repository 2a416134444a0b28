/*
 * Forwards every argument to PullRefreshLayout but wraps onRefresh in a hasMore check, so when
 * hasMore is false the pull still reaches PullRefreshLayout but onRefresh is skipped.
 */
package refresh

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import widget.PullRefreshLayout

/** Pull-to-refresh ([PullRefreshLayout]) that calls [onRefresh] only while [hasMore] (the chat's older history). */
@Composable
fun RefreshLayout(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    hasMore: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    PullRefreshLayout(isRefreshing = refreshing, onRefresh = { if (hasMore) onRefresh() }, modifier = modifier, content = content)
}
