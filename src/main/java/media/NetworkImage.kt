/*
 * Adds the placeholder colour as a background to the caller's modifier and passes that modifier
 * with the url to RemoteImage, so the colour shows wherever the image hasn't drawn.
 */
package media

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import image.RemoteImage

/** The picture at [url] ([RemoteImage]), on [placeholderColor] until it has loaded (a chat message's picture). */
@Composable
fun NetworkImage(modifier: Modifier, url: String?, placeholderColor: Color) {
    RemoteImage(modifier.background(placeholderColor), url)
}
