/*
 * Handles a press on a stepped slider. Unless disabled or read-only, it maps the press x to a step
 * with the same slot walk as a drag move, mirrors it for right-to-left layouts, then calls
 * onValueChanged and stores the step in the FloatRef offset.
 */
package ui.slider

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

suspend fun PressGestureScope.DragEndCoroutine(
    startPosition: Offset,
    isDisabled: Boolean,
    isReadOnly: Boolean,
    trackWidth: Float,
    steps: Int,
    stepSize: StepSize,
    trackSpacing: Float,
    layoutDirection: LayoutDirection,
    onValueChanged: (Float) -> Unit,
    offset: Ref.FloatRef,
    sliderSize: MutableState<Size>
) {
    if (!isDisabled && !isReadOnly) {
        // Clamp the press x to the slider, then find the step slot it falls in
        val position = startPosition.x.coerceIn(-1f, sliderSize.value.width)
        // A press at or left of 0, or a slider with steps below 1, gives step 0.
        var next = 0f
        if (!(position <= 0f)) {
            // With trackWidth 10 and trackSpacing 4 each slot is 24 wide, so a press at x 50
            // passes slots 1 and 2 and gives step 3 because 50 is below 72.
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

        val nextLayout = if (layoutDirection == LayoutDirection.Rtl) {
            // Mirrors with an added 1: with 5 steps, step 2 becomes 4 and step 0 becomes 6.
            steps - next + 1
        } else {
            next
        }

        onValueChanged(nextLayout)
        // Written after the callback, so the callback sees the new value only through its
        // argument.
        offset.element = nextLayout
    }
}
