/*
 * A tab click handler, usable as a () -> Unit, that writes its index into the shared
 * MutableIntState.
 */
package app.ui.horoscope

import androidx.compose.runtime.MutableIntState

class SelectionAction(
    private val index: Int,
    private val state: MutableIntState,
    private val kind: Int
) : () -> Unit{
    override fun invoke() {
        // Any kind value stores the same index.
        when(kind) {
            0 -> {
                state.intValue = index
            }
            else -> {
                state.intValue = index
            }
        }
    }
}
