/*
 * Writes a callback argument into a MutableIntState: a Boolean as 1 or 0, an IntSize as its width,
 * a raw Int, or a flip of the current value.
 */
package app.healer.handlers

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

class StateUpdateLambda(private val branch: Int, private val state: MutableIntState) : (Any?) -> Unit {

    /**
     * Each cast throws if the argument has the wrong type or is null.
     */
    override fun invoke(p1: Any?) {
        when(branch){
            0-> state.intValue = if (p1 as Boolean) 1 else 0
            1-> state.intValue = (p1 as IntSize).width
            // 在 0 和 1 之间切换
            2-> state.intValue = 1 - state.intValue

            // Branches 3 and 4 do the same as branches 0 and 1.
            3-> state.intValue = if (p1 as Boolean) 1 else 0
            4-> state.intValue = (p1 as IntSize).width

            else -> state.intValue = p1 as Int
        }
    }
}
