/*
 * Function object that, by kind, either sets sliderValue on a semantics receiver (kind 0,
 * returning Unit) or turns value, read as dp, into a fixed Dimension through a constraint State
 * (any other kind).
 */
package ui.slider

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.core.state.Dimension

class ConfigLambda(val kind: Int, val value: Float) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (p1 as SemanticsPropertyReceiver).sliderValue = value
                Unit
            }
            else -> {
                val state = p1 as State
                Dimension.Fixed(state.convertDimension(value.dp))
            }
        }
    }

}
