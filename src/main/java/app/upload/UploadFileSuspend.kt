package app.upload

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * PUTs a whole file, typed multipart/form-data, to the given value: the presigned upload URL.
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
