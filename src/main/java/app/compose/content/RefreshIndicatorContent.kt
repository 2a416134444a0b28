/*
 * Repeats one fixed call to changeRefreshIndicator, forwarding the captured arguments along with
 * the composer it is invoked with.
 */
package app.compose.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.refresh.changeRefreshIndicator
import d2.s_2
import androidx.compose.runtime.internal.ComposableLambda
import s2.d_2

class RefreshIndicatorContent(
    private val enabled: Boolean,
    private val onRefresh: () -> Unit,
    private val modifier: Modifier,
    private val useSwipe: Boolean,
    private val colors: s_2,
    private val shape: d_2,
    private val slot: (Any?, Composer, Int) -> Unit,
    private val content: ComposableLambda,
    private val changedFlags: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is dropped. changedFlags, with its lowest bit set, goes
        // through updateChangedFlags, and defaults passes unchanged on every invoke. slot and
        // content are handed over as given, so the same lambdas reach the callee each time.
        changeRefreshIndicator(
            enabled = enabled,
            onRefresh = onRefresh,
            modifier = modifier,
            useSwipe = useSwipe,
            colors = colors,
            shape = shape,
            slot = slot,
            content = content,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
            defaults = defaults
        )
    }

}
