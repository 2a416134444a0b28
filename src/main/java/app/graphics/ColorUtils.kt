/*
 * Holds shared Compose colours, created once on the object's first use.
 */
package app.graphics

import androidx.compose.ui.graphics.Color

object ColorUtils {
    // Text colour of the home ranking podium (title, names, coin counts): a plain dark grey.
    val rankText = Color(0xFF333333)
}
