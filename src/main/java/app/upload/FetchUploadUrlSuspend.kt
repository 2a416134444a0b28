package app.upload

import com.dormeren.app.feat.file.entity.UploadUrlResponseEntity
import java.io.File

/**
 * Uploads the file at index to the entity's pre_url (its presigned URL); an out-of-range index
 * throws before any request.
 */
class FetchUploadUrlSuspend(
  private val repository: UploadRepository,
  private val entity: UploadUrlResponseEntity,
  private val files: List<File>,
  private val index: Int
) {
  suspend operator fun invoke() = repository.safeApiCall(UploadFileSuspend(
    repository,
    entity.pre_url,
    files[index]
  )::invoke).resultOk()
}
