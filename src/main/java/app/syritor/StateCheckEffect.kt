/*
 * Suspends to run validator on the current int state value, and calls onConfirm only when the
 * result is true.
 */
package app.syritor

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class StateCheckEffect(
    private val validator: suspend (Int) -> Any?,
    private val onConfirm: () -> Unit,
    private val stateValue: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = this.stateValue.intValue
        val result = this.validator.invoke(value)
        // A result that is null or not a Boolean makes this cast throw.
        if (result as Boolean) {
            this.onConfirm()
        }
    }
}
