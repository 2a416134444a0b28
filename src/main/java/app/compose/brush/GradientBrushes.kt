/*
 * Turns packed ARGB longs into Compose Colors and spreads them evenly from left to right across
 * the brush.
 */
package app.compose.brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object GradientBrushes {
    /** A left-to-right gradient through the colours given as packed ARGB values (0xAARRGGBB). */
    @JvmStatic
    fun horizontalGradient(vararg argb: Long): Brush = Brush.horizontalGradient(argb.map { Color(it) })
}
