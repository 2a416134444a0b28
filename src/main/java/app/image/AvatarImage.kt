/*
 * Shows a remote avatar in Compose by running a Coil request inside produceState and drawing the
 * resulting bitmap with the given scale and description.
 */
package app.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest

object AvatarImage {
    // Loads the avatar url through Coil and shows it once loaded; nothing is drawn until then.
    @Composable
    fun load(modifier: Modifier, url: String?, contentDescription: String?, contentScale: ContentScale) {
        val context = LocalContext.current
        // Keyed on url, so a new url restarts the load in a fresh coroutine; the initial value is
        // null.
        val bitmap by produceState<ImageBitmap?>(null, url) {
            // A failed request gives no drawable, so value becomes null and no Image is drawn.
            value = context.imageLoader.execute(ImageRequest.Builder(context).data(url).build()).drawable?.toBitmap()?.asImageBitmap()
        }
        bitmap?.let { Image(it, contentDescription, modifier, contentScale = contentScale) }
    }
}
