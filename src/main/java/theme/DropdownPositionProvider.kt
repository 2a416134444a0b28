/*
 * Gives Compose's popup layout a top-left corner for a dropdown, worked out in pixels from the
 * constructor's values and the given density.
 */
package theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places a dropdown menu under its trigger row: [anchor] is the row's position in the window,
 * [rowHeight] its height and [gap] the space between row and menu. When a menu of [menuHeight]
 * would run past the bottom of the screen ([screenHeightDp]) it opens above the row instead.
 */
class DropdownPositionProvider(
    private val anchor: Offset,
    private val screenHeightDp: Int,
    private val rowHeight: Dp,
    private val menuHeight: Dp,
    private val gap: Dp,
    private val density: Density
) : PopupPositionProvider {

    /**
     * The anchorBounds, windowSize and popupContentSize that Compose passes in are not read. The
     * position comes only from anchor, the Dp sizes and screenHeightDp.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        with(density) {
            val below = anchor.y + rowHeight.toPx() + gap.toPx()
            // Example at density 2: anchor.y is 1000px, the row is 48dp (96px) and the gap 8dp
            // (16px), so below is 1112px. A 200dp (400px) menu would end at 1512px, past a 700dp
            // (1400px) screen, so y becomes 1000 - 16 - 400 = 584px.
            val y = if (below + menuHeight.toPx() > screenHeightDp.dp.toPx()) {
                anchor.y - gap.toPx() - menuHeight.toPx()
            } else {
                below
            }
            // x stays at the row's left edge whatever the layout direction, and toInt drops the
            // fractions.
            return IntOffset(anchor.x.toInt(), y.toInt())
        }
    }
}
