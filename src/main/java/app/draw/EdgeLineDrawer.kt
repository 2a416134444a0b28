/*
 * Draws one straight line along an edge of a Compose draw area: mode 0 runs it across the top, any
 * other mode down the left side, with the colour given as a packed Long and the width in
 * density-independent units.
 */
package app.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda

class EdgeLineDrawer(val mode: Int, val color: Long, val strokeWidth: Float) :
    Lambda<Unit>(1), Function1<DrawScope, Unit> {
    /**
     * Width is scaled by density, and the line sits half that width in from the edge so the whole
     * stroke stays inside: strokeWidth 1 at density 3 gives a 3 px stroke centred at 1.5, covering
     * 0 to 3.
     */
    override fun invoke(p1: DrawScope) {
        when (mode) {
            0 -> {
                p1.drawLine(
                    color = Color(color.toULong()),
                    start = Offset(
                        0f,
                        strokeWidth * p1.density / 2f
                    ),
                    end = Offset(
                        p1.size.width,
                        strokeWidth * p1.density / 2f
                    ),
                    strokeWidth = strokeWidth * p1.density
                )
            }

            else -> {
                p1.drawLine(
                    color = Color(color.toULong()),
                    start = Offset(
                        strokeWidth * p1.density / 2f,
                        0f
                    ),
                    end = Offset(
                        strokeWidth * p1.density / 2f,
                        p1.size.height
                    ),
                    strokeWidth = strokeWidth * p1.density
                )
            }
        }
    }
}
