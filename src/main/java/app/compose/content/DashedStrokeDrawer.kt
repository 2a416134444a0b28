/*
 * Draws a 2-pixel dashed line across the full width at y = 0. Dashes are intervalOn long and gaps
 * intervalOff long, and the phase of 0 starts a dash at the left edge.
 */
package app.compose.content

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

/** 上端に沿って点線を 1 本引く描画ラムダ。 */
class DashedStrokeDrawer(
    private val color: Color,
    private val intervalOn: Float,
    private val intervalOff: Float
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val intervals = floatArrayOf(intervalOn, intervalOff)
        val pathEffect = DashPathEffect(intervals, 0f).toComposePathEffect()
        // The stroke is centered on y = 0, so half its width lies above the top edge. A new path
        // effect is built on every draw. Example: 10 and 5 repeat every 15 px.
        drawScope.drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(drawScope.size.width, 0f),
            strokeWidth = 2f,
            pathEffect = pathEffect
        )
    }

}
