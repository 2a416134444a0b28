/*
 * Sends a request body and one multipart part through the API client's uploadMedia.
 */
package app.upload

import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadPartSuspend(
  private val repository: UploadRepository,
  private val body: RequestBody,
  private val part: MultipartBody.Part
) {
  suspend operator fun invoke() = repository.apiClient.value.uploadMedia(
    body,
    part
  )
}
