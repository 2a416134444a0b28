/*
 * Places one placeable in a box of width by height, offset against targetSize by layout direction.
 * invoke runs as the placement callback: it reads the direction from scope, computes the offset
 * and passes it to PlacementScope.place.
 */
package app.layout

import callback.Callback1
import core.Done
import kotlin.jvm.internal.Lambda
import offsets.OffsetPacking
import placement.MeasureContext
import placement.PlaceableItem
import placement.PlacementScope
import sizes.SizePacking
import unit.LayoutDirection

class CenterOffsetLambda(
    @JvmField val owner: CenterAligner,
    @JvmField val targetSize: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val scope: MeasureContext,
    @JvmField val placeable: PlaceableItem
) : Lambda<Any?>(1), Callback1 {

    override fun invoke(p1: Any?): Any? {
        val layout = p1 as PlacementScope
        val size = SizePacking.pack(this.width, this.height)
        val layoutDirection = scope.layoutDirection
        val targetSize = this.targetSize
        val f = (((size shr 32).toInt()) - ((targetSize shr 32).toInt())) / 2.0f
        val f2 = (((size and 0xffffffffL).toInt()) - ((targetSize and 0xffffffffL).toInt())) / 2.0f
        val f3 = if (layoutDirection == LayoutDirection.Ltr) -1.0f else -1 * -1.0f
        val f4 = 1f
        val f5 = (f4 + -1.0f) * f2
        // f3 is -1 for Ltr and 1 otherwise, and f5 multiplies by zero. So x is 0 in Ltr and 2·f
        // otherwise, and y is always 0. For example, a high half of 100 against 60 gives f = 20,
        // so x = 0 in Ltr and 40 in Rtl.
        val offset = OffsetPacking.pack(Math.round((f3 + f4) * f), Math.round(f5))
        PlacementScope.place(layout, placeable, offset)
        return Done.INSTANCE
    }
}
