/*
 * Uploads the file under partName through uploadFile, wrapping it in a FileRequestBody that is
 * handed the progress listener.
 */
package app.upload

import upload.UploadProgressChangeListener
import java.io.File

class UploadWithProgressSuspend(
  private val repository: UploadRepository,
  private val partName: String,
  private val file: File,
  private val progressListener: UploadProgressChangeListener
) {
  suspend operator fun invoke() = repository.apiClient.value.uploadFile(
    partName,
    FileRequestBody(file, progressListener)
  )
}
