package app.upload

import format.formatFileSize
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.launch
import logging.AppLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import upload.UploadProgressChangeListener

/**
 * This class is actually a request body wrapper to support the callback
 * about the progress of an uploading action.
 */
class FileRequestBody(
    private val file: File,
    private val listener: UploadProgressChangeListener
) : RequestBody() {

    /**
     * Must match the bytes writeTo sends, so the file must not change size while uploading.
     */
    override fun contentLength() = file.length()

    override fun contentType() = "multipart/form-data".toMediaType()

    override fun writeTo(sink: BufferedSink) {
        // Zero for an empty file, but the loop then exits at once, so the division below never
        // runs.
        val maxSize = file.length() //原始文件大小
        val buffer = ByteArray(32768)
        AppLogger.d("upload file(${formatFileSize(maxSize)}), write starts")
        var uploadCount = 0L
        FileInputStream(file).use { stream ->
            while (true) {
                val read = stream.read(buffer)

                if (read == -1) break

                // Example: 100000 bytes read in 32768 chunks gives 32, 65, 98, then 100 percent.
                uploadCount += read
                sink.write(buffer, 0, read)

                // Publish the progress to the listener's state on its own scope
                val uploaded = uploadCount
                val progressState = listener.progress
                // Updates are posted to the listener's scope, so they may arrive after writeTo
                // returns.
                listener.scope.launch {
                    progressState.intValue = (uploaded * 100 / maxSize).toInt()
                }
            }
        }
        AppLogger.d("upload file, write finished")
    }
}
