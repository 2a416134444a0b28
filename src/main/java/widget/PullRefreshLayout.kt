/*
 * Wraps Material 3's experimental PullToRefreshBox, so callers need no opt-in of their own.
 */
package widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Pull-to-refresh around [content]: pulling down calls [onRefresh]; the indicator shows while [isRefreshing]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshLayout(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // isRefreshing is the caller's state, so after onRefresh the indicator stays until the caller
    // sets it to false.
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier, content = content)
}
