/*
 * Draws a Material 3 indeterminate circular progress indicator at a fixed size, centred in a Box
 * that takes the caller's modifier.
 */
package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A spinning progress ring of [size] with a [strokeWidth] line in [color], centred in [modifier]'s bounds. */
@Composable
fun LoadingIndicator(
    size: Dp = 24.dp,
    strokeWidth: Dp = 2.dp,
    color: Color = AppColors.accent,
    modifier: Modifier = Modifier,
) {
    // The modifier sizes the Box, not the ring, so a caller can fill an area while the ring keeps
    // its own size; for example, fillMaxSize with size 40.dp gives a 40 dp ring in the middle.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(size), color = color, strokeWidth = strokeWidth)
    }
}
