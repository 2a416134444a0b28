/*
 * A full-screen loading overlay showing a 40 dp ring in the middle of all available space; unlike
 * LoadingView, it has no background and does not block touches.
 */
package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The loading overlay a screen draws over its content while it loads: a spinner in the middle. */
@Composable
fun TarotScreen() {
    LoadingIndicator(size = 40.dp, strokeWidth = 3.dp, modifier = Modifier.fillMaxSize())
}
