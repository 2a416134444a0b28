/*
 * Finds the size of, and a local File for, a Uri with a content or file scheme. getFileSize asks
 * the content resolver for the size column or reads the file's length. fetchFile runs on the IO
 * dispatcher: a content Uri is copied into a new temp file in the cache directory, while a file
 * Uri is used directly if the file exists. Any exception is printed, and the result is then
 * whatever file had been set so far, or null.
 */
package app.media2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun getFileSize(context: Context, uri: Uri): Long? {
    var size: Long = 0
    // The scheme check ignores case, and only the cursor's first row is read.
    if (uri.scheme.equals("content", false)) {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1) {
                    size = cursor.getLong(sizeIndex)
                }
            }
        }
    } else if (uri.scheme.equals(ContentResolver.SCHEME_FILE, false)) {
        val path = uri.path ?: return size
        val file = File(path)
        if (file.exists()) {
            size = file.length()
        }
    }
    // Every path ends here, so an unknown scheme, a missing size column or an absent file gives 0,
    // never null.
    return size
}


suspend fun fetchFile(uri: Uri, context: Context): File? {
    return withContext(Dispatchers.IO) {
        var file: File? = null
        try {
            var tempFile: File? = null
            var inputStream: InputStream? = null
            if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT, false)) {
                val contentResolver = context.contentResolver
                val mimeType = contentResolver.getType(uri)
                val mimeTypeMap = MimeTypeMap.getSingleton()
                val fileExtension = mimeTypeMap.getExtensionFromMimeType(mimeType)

                val cacheDir = context.cacheDir
                tempFile = File.createTempFile("myTempFile", ".${fileExtension}", cacheDir)

                inputStream = contentResolver.openInputStream(uri)

            }
            else {
                val path = uri.path
                if (uri.scheme.equals(ContentResolver.SCHEME_FILE, false) && path != null) {
                    val file_ = File(path)
                    if (file_.exists()) {
                        file = file_
                    }
                }
            }

            // Only a content Uri sets tempFile; if openInputStream returned null, r is null,
            // nothing is copied, and the empty temp file is still returned.
            if (tempFile != null) {
                inputStream.use { r ->
                    FileOutputStream(tempFile).use { outputStream ->
                        r?.copyTo(outputStream, 8192)
                    }
                }
                file = tempFile
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The result is logged for every outcome, including null.
        Logger2.logger.log("fetchFile from uri, file=$file")
        file
    }
}
