/*
 * Drag-end callback that, unless disabled or its isDragging flag is set, reports the current
 * valueState value through onValueChange.
 */
package ui.slider

import androidx.compose.runtime.MutableState

class StepChangeLambda(
    val isDisabled: Boolean,
    val isDragging: Boolean,
    val onValueChange: (Float) -> Unit,
    val valueState: MutableState<Float>
) : Function0<Unit> {

    override fun invoke() {
        if (!isDisabled && !isDragging) {
            onValueChange(valueState.value)
        }
    }
}
