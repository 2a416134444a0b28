/*
 * Stores the pending become choice: mode 0 sets it to 2, and any other mode sets it to 1.
 */
package app.healer.handlers

import androidx.compose.runtime.MutableIntState

class SetToBecomeAction(
    private val mode: Int,
    private val toBecomeState: MutableIntState
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> toBecomeState.intValue = 2
            else -> toBecomeState.intValue = 1
        }
    }
}
