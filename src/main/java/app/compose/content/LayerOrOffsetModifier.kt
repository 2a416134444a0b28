/*
 * Acts as either a graphicsLayer block or an offset lambda, chosen by kind. scope must be of the
 * matching type or the cast throws.
 */
package app.compose.content

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/** kind 0: graphicsLayer に value を設定、それ以外: value (dp) 分の x オフセットを返す。 */
class LayerOrOffsetModifier(
    private val kind: Int,
    private val value: Float
) : (Any?) -> Any {

    override fun invoke(scope: Any?): Any {
        return when (kind) {
            0 -> {
                val layer = scope as GraphicsLayerScope
                // rotationX is in degrees, and this branch returns Unit.
                layer.rotationX = value
                Unit
            }
            else -> {
                val density = scope as Density
                // Example: value 8 at density 2.0 gives an x offset of 16 px, and y is always 0.
                IntOffset(with(density) { Dp(value).roundToPx() }, 0)
            }
        }
    }

}
