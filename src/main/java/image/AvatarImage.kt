/*
 * Shows a picture by handing RemoteImage one source chosen from three optional parameters.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * A user's (or item's) picture from a url; callers name the source url, model or imgUrl, and the first
 * one given is shown (see [RemoteImage]).
 */
@Composable
fun AvatarImage(
    modifier: Modifier = Modifier,
    url: String? = null,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    model: Any? = null,
    imgUrl: String? = null,
) {
    // Precedence is model, then url, then imgUrl; for example, with model and url null and imgUrl
    // "a.png", "a.png" is loaded. A non-string model is loaded by its toString().
    RemoteImage(modifier = modifier, url = (model ?: url ?: imgUrl)?.toString(), contentDescription = contentDescription, contentScale = contentScale)
}
