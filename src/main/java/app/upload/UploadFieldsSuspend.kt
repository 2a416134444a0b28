/*
 * Posts the field map as a JSON body to getPresignedUrls and returns its result.
 */
package app.upload

import app.network.toJsonRequestBody

class UploadFieldsSuspend(
  private val repository: UploadRepository,
  private val fields: LinkedHashMap<String, String>
) {
  suspend operator fun invoke() = repository.apiClient.value.getPresignedUrls(fields.toJsonRequestBody())
}
