/*
 * Draws one dashed stroke on a Canvas whose size comes from modifier, with dash lengths scaled by
 * density.
 */
package divider

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

/** A horizontal dashed line across [modifier]'s width, centred in its height, in [color]. */
@Composable
fun DashedLine(modifier: Modifier = Modifier, color: Color) {
    Canvas(modifier) {
        val y = size.height / 2
        // Dash and gap are both 4 dp; at density 2 that is 8 px on and 8 px off, so a 100 px wide
        // line shows six full dashes and a 4 px stub.
        val dash = 4.dp.toPx()
        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash)),
        )
    }
}
