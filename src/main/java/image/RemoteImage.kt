/*
 * Loads an image from a url with Coil's shared loader in a coroutine tied to that url, keeps the
 * decoded bitmap in Compose state and draws it once it is present. Until then, and when loading
 * fails, an empty Box keeps the modifier's space.
 */
package image

import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * An image loaded from [url] with the app's Coil image loader; the space stays empty until it has
 * loaded (and when it fails).
 */
@Composable
fun RemoteImage(
    modifier: Modifier = Modifier,
    url: String?,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val context = LocalContext.current
    // Keyed on url, so a new url starts again from null and the previous picture is not shown
    // while the new one loads.
    var bitmap by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    // Restarts whenever url changes, which cancels a load still in flight; leaving composition
    // cancels it as well.
    LaunchedEffect(url) {
        // A null or empty url sends no request, and the empty box stays.
        if (url.isNullOrEmpty()) return@LaunchedEffect
        val result = context.imageLoader.execute(ImageRequest.Builder(context).data(url).build())
        // Only a successful result whose drawable is a BitmapDrawable yields a bitmap; errors and
        // other drawable types store null.
        bitmap = ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap?.asImageBitmap()
    }
    // Copied into a local val because a delegated property cannot be smart-cast to non-null for
    // the Image call.
    val loaded = bitmap
    if (loaded != null) {
        Image(bitmap = loaded, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
    } else {
        Box(modifier)
    }
}
