/*
 * Builds the chevron icon on first use and keeps it in a file-level variable, so later calls
 * return the same instance.
 */
package widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var arrowRight: ImageVector? = null

/** A right-pointing chevron (24 by 24), built once; tinted by the Icon that draws it. */
fun arrowRightVector(): ImageVector {
    arrowRight?.let { return it }
    val built = ImageVector.Builder(
        name = "ArrowRight",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            // Traced: (8.59,16.59) to (13.17,12) to (8.59,7.41) to (10,6), then +6,+6 to (16,12)
            // and -6,+6 to (10,18), closed back to the start.
            moveTo(8.59f, 16.59f)
            lineTo(13.17f, 12f)
            lineTo(8.59f, 7.41f)
            lineTo(10f, 6f)
            lineToRelative(6f, 6f)
            lineToRelative(-6f, 6f)
            close()
        }
    }.build()
    arrowRight = built
    return built
}
