/*
 * Each kind maps to a fixed write into the one shared MutableState. Most kinds set true, false or
 * null, and kinds 14, 17 and 19 negate the current value. Any kind outside 0 to 27, including
 * negative ones, sets true.
 */
package app.ui.homeactions

import androidx.compose.runtime.MutableState

/** Shows, hides, toggles or clears one piece of screen state, picked by [kind]. */
class ResetStateAction(
    val state: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> state.value = false
            1 -> state.value = true
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = false
            5 -> state.value = false
            6 -> state.value = false
            7 -> state.value = true
            8 -> state.value = false
            9 -> state.value = true
            10 -> state.value = null
            11 -> state.value = null
            12 -> state.value = null
            13 -> state.value = null
            // Negating casts the current value first, so the state must already hold a Boolean. A
            // null or any other type makes the cast throw.
            14 -> state.value = !(state.value as Boolean)
            15 -> state.value = false
            16 -> state.value = null
            17 -> state.value = !(state.value as Boolean)
            18 -> state.value = false
            19 -> state.value = !(state.value as Boolean)
            20 -> state.value = false
            21 -> state.value = null
            22 -> state.value = true
            23 -> state.value = null
            24 -> state.value = null
            25 -> state.value = null
            26 -> state.value = true
            27 -> state.value = false
            else -> state.value = true
        }
    }
}
