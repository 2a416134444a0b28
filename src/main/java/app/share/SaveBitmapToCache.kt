/*
 * Writes the bitmap as a quality-100 JPEG to a new temp file in the cache directory and returns
 * its FileProvider URI, or null if any step throws.
 */
package app.share

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import java.io.File

suspend fun saveBitmapToCache(
    activity: ComponentActivity, bitmap: Bitmap,
): Uri? = try {
    val file: File = File.createTempFile("share", ".jpg", activity.cacheDir)
    file.outputStream().use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        FileProvider.getUriForFile(activity, "com.dormeren.app.fileProvider", file)
    }
} catch (e: Exception) {
    null
}
