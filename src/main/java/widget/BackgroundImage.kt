/*
 * Draws a drawable as a background picture that covers the given area.
 */
package widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** A screen's background picture: the drawable [resId] cropped to fill [modifier]'s bounds. */
@Composable
fun BackgroundImage(@DrawableRes resId: Int, modifier: Modifier = Modifier) {
    // With no content description, accessibility services skip the image; Crop scales it to cover
    // the bounds and cuts off whatever overflows.
    Image(painter = painterResource(id = resId), contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
