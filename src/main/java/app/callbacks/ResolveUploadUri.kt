/*
 * Thin suspending wrapper that hands the conversion of a picked Uri into a File to fetchFile.
 */
package app.callbacks

import android.content.Context
import android.net.Uri
import app.media2.fetchFile
import java.io.File

internal suspend fun resolveUploadUri(
    imageUri: Uri,
    context: Context
): File? {

    return fetchFile(imageUri, context)
}
