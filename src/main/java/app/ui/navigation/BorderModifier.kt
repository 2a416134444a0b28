/*
 * Builds a Modifier carrying a ShapeBorderDrawer for the given shape, width, dash and gap lengths
 * and brush, created inside composed so remember can hold it.
 */
package app.ui.navigation

import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import z2.y0_2

fun androidx.compose.ui.Modifier.BorderModifier(
    shape: n1.e_2,
    width: Float,
    dashLength: Float,
    gapLength: Float,
    brush: y0_2
): androidx.compose.ui.Modifier = composed {
    // remember keys on all five arguments, so the drawer is rebuilt only when one of them changes.
    val paintDrawer =
        remember(
            shape,
            width, dashLength, gapLength,
            brush
        ) {
            ShapeBorderDrawer(
                shape, width, dashLength, gapLength,
                brush
            )
        }
    this.o(androidx.compose.ui.draw.a_2.b(androidx.compose.ui.Modifier, paintDrawer))
}
