/*
 * Composable dispatcher whose type decides both the scope it expects and what it draws: type 0
 * shows a load-more footer that refreshes sessions through SessionLoader type 2, and other types
 * fill the box with a lazy column.
 */
package ui2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.callback.DispatchLambda
import section.LoadMoreFooter
import app.live.session.LiveSessionViewModel

class SessionPage(
    private val sessionVM: LiveSessionViewModel,
    private val type: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (type) {
            0 -> {
                // The cast throws if the caller passes a scope of another type.
                val item = scope as LazyItemScope
                LoadMoreFooter(SessionLoader(sessionVM, 2))
            }
            else -> {
                val box = scope as BoxScope
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = DispatchLambda(sessionVM, 10)
                )
            }
        }
    }
}
