/*
 * Copies the previewed media into the shared gallery and, if no location comes back, shows a
 * failure action on the main thread. Media with a positive duration is treated as video and
 * streamed into a new MediaStore video row. Anything else goes through
 * MediaStore.Images.Media.insertImage.
 */
package app.ui.album

import android.content.ContentResolver
import android.content.ContentValues
import android.provider.MediaStore
import com.dormeren.app.ui.post.create.CreateMediaPreviewFragment
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

class SaveMediaToGallery(
    private val fragment: CreateMediaPreviewFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sourcePath = fragment.localMedia.path
        // A duration of 0 or less sends the item down the image path.
        val outputPath = if (fragment.localMedia.duration > 0) {
            val resolver = com.google.firebase.b_2.D().contentResolver
            saveVideoThroughMediaStore(resolver, fragment.localMedia)
        } else MediaStore.Images.Media.insertImage(
            fragment.requireContext().contentResolver,
            sourcePath,
            null,
            null
        )

        // Both a null and an empty result count as failure.
        if (outputPath.isNullOrEmpty())
            withContext(Dispatchers.Main, SaveMediaFailedAction(fragment))
    }

    /**
     * Returns the new row's URI as a string, or null if the insert or the copy fails.
     */
    private fun saveVideoThroughMediaStore(cr: ContentResolver, localMedia: LocalMedia): String? {
        val currentTimeMillis = System.currentTimeMillis()
        // Set media name with a timestamp and the same file type
        val extension = localMedia.path.substringAfterLast('.')
        // The name joins the millisecond timestamp and the source extension with a dot,
        // e.g. "1700000000000.mp4".
        val name = "$currentTimeMillis.$extension"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            // MediaStore dates are in seconds, so 1700000000123 ms becomes 1700000000.
            put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis / 1000)
            put(MediaStore.MediaColumns.DATE_MODIFIED, currentTimeMillis / 1000)
            // The row stays pending, and so hidden from other apps, until the copy below finishes.
            put(MediaStore.Video.Media.IS_PENDING, 1)
            put(MediaStore.Video.Media.MIME_TYPE, "video/$extension")
            put(MediaStore.Video.Media.DURATION, localMedia.duration)
        }
        // If the insert fails, null is returned before any file is opened.
        val uri = cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return null
        return try {
            val videoFile = File(localMedia.path)
            val stream = cr.openOutputStream(uri)
            if (stream != null) {
                stream.use {
                    FileInputStream(videoFile).use { input ->
                        val buffer = ByteArray(8192)
                        var read = input.read(buffer, 0, 8192)
                        // The loop copies in 8192-byte chunks until read returns -1 at the end of
                        // the file.
                        while (read > 0) {
                            stream.write(buffer, 0, read)
                            read = input.read(buffer, 0, 8192)
                        }
                    }
                }
            }
            // Clearing first means the update changes only IS_PENDING, which publishes the row.
            contentValues.clear()
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
            cr.update(uri, contentValues, null, null)
            uri.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure, the half-written row is deleted so no pending entry is left behind.
            cr.delete(uri, null, null)
            null
        }
    }
}
