/*
 * Draws one image page of the media previewer: the remote picture filling the page.
 */
package shared

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import com.dormeren.app.R
import image.RemoteImage

/** The media previewer's pages (ScreenContentLambda 0 draws an image page through [imagePage]). */
object MediaComposables {

    /** An image page: the whole picture at [url], loaded with the app's [RemoteImage], fitted to the page. */
    @Composable
    fun imagePage(url: String) {
        // ContentScale.Fit scales the whole picture to fit inside the page without cropping. The
        // sides that don't match the page's shape are left empty.
        RemoteImage(Modifier.fillMaxSize(), url, stringResource(R.string.photo), ContentScale.Fit)
    }
}
