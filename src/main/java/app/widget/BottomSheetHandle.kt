/*
 * Draws a 36 by 4 dp pill in the theme's hint colour, centred in a full-width row with 12 dp of
 * padding above and below.
 */
package app.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The drag handle at the top of a bottom sheet: a short rounded bar, centred. */
@Composable
fun BottomSheetHandle() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Clipping to CircleShape rounds the short ends fully, because the corner radius is capped
        // at half the 4 dp height.
        Box(
            modifier = Modifier
                .size(width = 36.dp, height = 4.dp)
                .clip(CircleShape)
                .background(AppColors.hint)
        )
    }
}
