/*
 * Converts a measured pixel width to Dp and stores it in the picker width state; both kinds write
 * the same state.
 */
package app.healer.handlers

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

class PickerWidthUpdater(
    private val density: Density,
    private val pickerWidthState: MutableState<Dp>,
    private val kind: Int
) : (IntSize) -> Unit {

    override fun invoke(size: IntSize) {
        // At density 2.0, a width of 300 px becomes 150 dp.
        val width = with(density) { size.width.toDp() }
        when (kind) {
            0 -> {
                pickerWidthState.value = width
            }
            else -> {
                pickerWidthState.value = width
            }
        }
    }
}
