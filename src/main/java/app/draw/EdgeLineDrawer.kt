package app.draw

import app.geometry.Offsets
import app.geometry.size.Sizes
import app.graphics.DrawScope
import kotlin.jvm.internal.Lambda

/**
 * Draws one line along a single edge of the draw area. Mode 0 draws along the top edge, and any
 * other mode draws along the left edge.
 */
class EdgeLineDrawer(val mode: Int, val color: Long, val strokeWidth: Float) :
    Lambda<Unit>(1), Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        when (mode) {
            0 -> {
                // The line is offset by half the stroke width so the whole stroke stays inside the
                // bounds. For example, a 4px stroke is centred at y = 2 and covers 0 to 4.
                p1.drawLine(
                    color = color,
                    start = Offsets.pack(
                        0f,
                        p1.toPx(strokeWidth) / 2f
                    ),
                    end = Offsets.pack(
                        Sizes.width(p1.size),
                        p1.toPx(strokeWidth) / 2f
                    ),
                    strokeWidth = p1.toPx(strokeWidth)
                )
            }

            else -> {
                // This uses the same half-width offset as mode 0, applied on the x axis.
                p1.drawLine(
                    color = color,
                    start = Offsets.pack(
                        p1.toPx(strokeWidth) / 2f,
                        0f
                    ),
                    end = Offsets.pack(
                        p1.toPx(strokeWidth) / 2f,
                        Sizes.height(p1.size)
                    ),
                    strokeWidth = p1.toPx(strokeWidth)
                )
            }
        }
    }
}
