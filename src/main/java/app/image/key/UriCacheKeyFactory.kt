/*
 * Builds image cache keys from a Uri, and for android.resource URIs appends the current night-mode
 * bits so that one resource gets separate entries per theme.
 */
package app.image.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.image.request.LoadResult

class UriCacheKeyFactory : CacheKeyFactory {

    override fun generateKey(data: Any, result: LoadResult): String {
        // The cast is unchecked, so data that is not a Uri throws ClassCastException.
        val uri = data as Uri
        return if (uri.isCoilResource()) {
            val key = uri.toString()
            val context = result.context
            // Keeps only the night bits, so night mode gives a key ending in "-32".
            val bit = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$key-$bit"
        } else {
            uri.toString()
        }
    }

    private fun Uri.isCoilResource(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
    }

}
