/*
 * Passes a stored Long to ColorBox for case 0 and to ListDivider for any other case, along with
 * the stored flags with bit 0 set. invoke's own Int argument is unused.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import image.ColorBox
import list.ListDivider

// Re-invokes the long-valued composable selected by caseIndex with updated change flags.
class ComposableLongWrapper(private val flags: Int, private val caseIndex: Int, private val value: Long) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        when (caseIndex) {
            0 -> ColorBox(value, p1, updateChangedFlags(flags or 1))
            else -> ListDivider(value, p1, updateChangedFlags(flags or 1))
        }
    }
}
