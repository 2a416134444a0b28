/*
 * Compose measure policy that measures its child with width limits grown by twice paddingPx,
 * reports the child's own size and places it at the start corner, mirrored in right-to-left
 * layouts by placeRelative.
 */
package app.live.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

class PaddedLayoutMeasure(private val paddingPx: Int) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Widen the constraints by the padding on both sides
        val placeable = measurable.measure(constraints.offset(paddingPx * 2, 0))
        // For example, paddingPx 16 and a max width of 360 let the child measure up to 392 wide,
        // and that width becomes this layout's width.
        return scope.layout(placeable.width, placeable.height, placementBlock = { placeable.placeRelative(0, 0) })
    }
}
