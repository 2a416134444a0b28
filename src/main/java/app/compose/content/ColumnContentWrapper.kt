/*
 * Repeats one fixed call to b_2.l with the values captured at construction, adding only the
 * composer it is invoked with.
 */
package app.compose.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambda
import o10.b_2

class ColumnContentWrapper(
    private val modifier: Modifier,
    private val flags: Int,
    private val flags2: Int,
    private val flags3: Int,
    private val padding: Long,
    private val state: ToggleState,
    private val onClick: (Any?) -> Any?,
    private val content: ComposableLambda,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument given to invoke is ignored. The stored changedFlags, with its
        // lowest bit set, goes through updateChangedFlags and is passed instead.
        b_2.l(
            modifier,
            flags,
            flags2,
            flags3,
            padding,
            state,
            onClick,
            content,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }

}
