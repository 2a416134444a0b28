/*
 * Shape that outlines a single rectangle spanning the full height of the given size.
 */
package ui.slider

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class FractionShape(
    val widthFraction: Float,
    val heightFraction: Float
) : Shape {
    // Full-height band whose left and right edges are fractions of the width
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The left edge is capped at one pixel short of the width: with width 200, widthFraction
        // 0.25 gives 50.
        val width = (size.width * widthFraction)
            .coerceAtMost(size.width - 1f)
        // The right edge also scales the width and is at least 1: with width 200, heightFraction
        // 0.75 gives 150, so the band runs from 50 to 150.
        val height = (size.width * heightFraction)
            .coerceAtLeast(1f)

        val rect = Rect(width, 0f, height, size.height)
        return Outline.Rectangle(rect)
    }
}
