/*
 * Answers simple form questions over two states by kind: whether both are set, or whether both
 * strings are non-empty; one kind instead copies the first into the second.
 */
package app.booking

import androidx.compose.runtime.MutableState

class BookingFormCheck(
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val kind: Int
) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        0 -> {
            firstState.value != null && secondState.value != null
        }

        1 -> {
            secondState.value = firstState.value
            Unit
        }

        else -> {
            (firstState.value as String).length > 0 && (secondState.value as String).length > 0
        }
    }
}
