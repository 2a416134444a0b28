/*
 * Sends a request body and a list of multipart parts in one uploadMediaList call.
 */
package app.upload

import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadPartsSuspend(
  private val repository: UploadRepository,
  private val body: RequestBody,
  private val parts: ArrayList<MultipartBody.Part>
) {
  suspend operator fun invoke() = repository.apiClient.value.uploadMediaList(body, parts)
}
