package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import image.RemoteImage

/** A picked picture by its path or address ([model]), cropped to [modifier]: the app's [RemoteImage]. */
@Composable
fun MediaImage(modifier: Modifier, model: String?) = RemoteImage(modifier, model)
