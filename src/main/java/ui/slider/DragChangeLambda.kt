/*
 * Handles each horizontal drag move of a stepped slider. Unless disabled or read-only, it consumes
 * the pointer change, maps the pointer's x to a step number by walking fixed-width slots, and
 * mirrors that step for right-to-left layouts. It then reports the result and stores it in the
 * shared offset state.
 */
package ui.slider

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.LayoutDirection

class DragChangeLambda(
    val isDisabled: Boolean,
    val isReadOnly: Boolean,
    val trackWidth: Float,
    val steps: Int,
    val stepSize: StepSize,
    val trackSpacing: Float,
    val layoutDirection: LayoutDirection,
    val onValueChanged: (Float) -> Unit,
    val sliderSize: MutableState<Size>,
    val offset: MutableState<Float>
) : (PointerInputChange, Float) -> Unit {

    override fun invoke(scope: PointerInputChange, delta: Float) {
        if (!isDisabled && !isReadOnly) {
            // Consuming stops other pointer handlers from acting on the same move.
            scope.consume()
            val newPosition = scope.position

            // Clamp the touch x to the slider, then find the step slot it falls in
            val position = newPosition.x.coerceIn(-1f, sliderSize.value.width)
            // Positions at or left of 0 keep step 0, and so does a slider with steps below 1.
            var next = 0f
            if (!(position <= 0f)) {
                // Each slot spans two track widths plus one spacing. With trackWidth 10 and
                // trackSpacing 4 a slot is 24, so x 30 fails slot 1 (below 24) and lands in slot 2
                // (below 48), giving 2. Past the last slot the result is steps.
                val slotWidth = trackWidth * 2 + trackSpacing
                val halfSpacing = trackSpacing / 2
                if (1 <= steps) {
                    var i = 1
                    while (true) {
                        val step = i.toFloat()
                        if (position < step * slotWidth) {
                            next = if (stepSize !is StepSize && position - (i - 1) * slotWidth <= halfSpacing) step - 0.5f else step
                            break
                        }
                        if (i == steps) {
                            next = step
                            break
                        }
                        i++
                    }
                }
            }

            // Mirrors the step for right-to-left layouts: with 5 steps, step 2 becomes 3 and step
            // 0 becomes 5.
            val nextLayout = if (layoutDirection == LayoutDirection.Rtl) {
                steps - next
            } else {
                next
            }

            // The callback fires before the shared offset is written.
            onValueChanged(nextLayout)
            offset.value = nextLayout
        }
    }
}
