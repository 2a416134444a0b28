/*
 * Obtains a file from a suspending producer, uploads it under fileName while reporting progress
 * into a Compose int state, and passes the upload result to onResult.
 */
package app.callbacks

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.CoroutineScope
import app.upload.UploadRepository
import upload.UploadProgressChangeListener

import java.io.File

class FileImportLambda(
    private val block: suspend () -> File?,
    private val uploader: UploadRepository,
    private val fileName: String,
    private val onResult: (String?) -> Unit,
    private val progress: MutableIntState,
    private val listener: CoroutineScope
) {
    suspend fun upload() {
            // A null file ends the call right after onResult(null), so neither progress nor the
            // uploader is touched.
            val file = block() ?: run {
                onResult(null)
                return
            }
            // Progress restarts at 0 for each upload, and the listener built from the scope
            // updates it after that.
            progress.intValue = 0
            val result = uploader.uploadFileForPath(
                file = file,
                distinct = fileName,
                onProgressChanged = UploadProgressChangeListener(listener, progress),
                onMessageReceived = {})
            // A null upload result triggers no callback, unlike a null file, which reports null.
            if (result != null) {
                onResult(result)
            }
    }
}
