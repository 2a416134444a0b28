/*
 * A blocking loading overlay: LoadingIndicator with a larger ring, a translucent black background
 * and a click handler that swallows taps.
 */
package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A full-area loading cover: a light scrim that takes the touches, with [LoadingIndicator] in its centre. */
@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    // Background and clickable come after the caller's modifier, so they cover the area it sets.
    // The empty clickable with no indication consumes touches without a ripple, so the content
    // beneath cannot be tapped.
    LoadingIndicator(
        size = 36.dp,
        strokeWidth = 3.dp,
        modifier = modifier
            .background(Color(0x33000000))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
    )
}
