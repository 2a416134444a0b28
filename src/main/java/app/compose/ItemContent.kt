/*
 * Supplies the bottom spacer for lazy lists. It is sized by the navigation bar insets, so the last
 * item is not hidden behind the system navigation bar.
 */
package app.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ItemContent(val action: Int) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        when (action) {
            0 -> Spacer(modifier = Modifier.navigationBarsPadding())
            else -> Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }

    companion object {
        /** The two footer spacers as composable lambdas, for callers that wrap them in a ComposableLambda. */
        @JvmField
        val contentPrimary: @Composable LazyItemScope.() -> Unit = { ItemContent(0)(this) }

        @JvmField
        val contentSecondary: @Composable LazyItemScope.() -> Unit = { ItemContent(1)(this) }
    }
}
