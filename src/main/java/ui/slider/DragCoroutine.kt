/*
 * Suspends in detectHorizontalDragGestures for a stepped slider. Drag start and cancel do nothing.
 * Each move runs DragChangeLambda, which writes valueState and calls onValueChanged. Drag end runs
 * StepChangeLambda, which reports valueState through onValueChange, so the final report is the
 * last step written during the drag.
 */
package ui.slider

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.LayoutDirection

suspend fun PointerInputScope.DragCoroutine(
    isDisabled: Boolean,
    isReadOnly: Boolean,
    onValueChange: (Float) -> Unit,
    valueState: MutableState<Float>,
    trackWidth: Float,
    steps: Int,
    stepSize: StepSize,
    trackSpacing: Float,
    layoutDirection: LayoutDirection,
    onValueChanged: (Float) -> Unit,
    sliderSize: MutableState<Size>
) {
    detectHorizontalDragGestures(
        onDragStart = PositionLambda,
        onDragEnd = StepChangeLambda(isDisabled, isReadOnly, onValueChange, valueState),
        onDragCancel = EmptyLambda,
        onHorizontalDrag = DragChangeLambda(
            isDisabled,
            isReadOnly,
            trackWidth,
            steps,
            stepSize,
            trackSpacing,
            layoutDirection,
            onValueChanged,
            sliderSize,
            valueState
        )
    )
}
