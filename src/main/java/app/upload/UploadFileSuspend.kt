package app.upload

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads a whole file as a multipart/form-data part, using the given value as the part name.
 */
class UploadFileSuspend(
  private val repository: UploadRepository,
  private val partName: String,
  private val file: File
) {
  suspend operator fun invoke() = repository.apiClient.value.uploadFile(
    partName,
    file.asRequestBody("multipart/form-data".toMediaType())
  )
}
