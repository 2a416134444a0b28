/*
 * Function object for composable content that calls StepSlider with its captured arguments. It
 * takes the Composer from its first argument, ignores the second, and passes updateChangedFlags of
 * the captured flags with the lowest bit set.
 */
package ui.slider

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import painter.ImagePainter

class StepperLambda(
    val start: Float,
    val steps: Int,
    val min: Float,
    val max: Float,
    val enabled: Boolean,
    val shape: SliderStyle,
    val startColor: ImagePainter,
    val endColor: ImagePainter,
    val changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        StepSlider(
            start,
            steps,
            min,
            max,
            enabled,
            shape,
            startColor,
            endColor,
            p1 as Composer,
            updateChangedFlags(changed or 1)
        )
        return Unit
    }
}
