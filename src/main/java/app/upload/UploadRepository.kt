package app.upload

import com.dormeren.app.feat.file.entity.ImageEntity
import com.dormeren.app.feat.file.entity.UploadUrlResponseEntity
import com.helper.base.network.HttpResult
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.network.ApiClient
import com.helper.base.network.ApiResult
import okhttp3.MultipartBody
import app.network.ApiRequests
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import upload.UploadProgressChangeListener

/** Single-file and multi-file upload orchestration. */
class UploadRepository : ApiRequests() {

    // 🧩 Lazy-init API client
    val apiClient = lazy {
        ApiClient.createService(UploadApi::class.java)
    }

    // 🌐 Request pre-signed upload URLs
    suspend fun requestUploadUrls(
        distinct: String,
        fileTypes: List<String>
    ): HttpResult<List<UploadUrlResponseEntity>> {

        // 📦 Build request params
        val params = mapOf(
            "distinct" to distinct,
            "file_types" to fileTypes
        )

        // 🚀 Execute API call
        return executeRequest {
            apiClient.value.getPresignedUrls(toJsonRequestBody(params))
        }
    }

    // 📤 Upload a single file as a multipart part, together with a text part
    suspend fun uploadFile(file: File, presignedUrl: String): ApiResult {

        // 🧾 Prepare multipart body
        val mediaType = "multipart/form-data".toMediaType()
        val multipart = MultipartBody.Part.createFormData("media", file.name, file.asRequestBody(mediaType))
        val textPart = presignedUrl.toRequestBody(mediaType)

        // ☁️ Send upload request
        return executeForApiResult {
            apiClient.value.uploadMedia(textPart, multipart)
        }
    }

    // 🧩 Upload multiple files in one multipart request, together with a text part
    suspend fun uploadFiles(files: List<File>, presignedUrl: String): HttpResult<List<ImageEntity>> {

        // 🧾 Prepare multipart parts
        val mediaType = "multipart/form-data".toMediaType()
        val parts = files.map {
            MultipartBody.Part.createFormData("media", it.name, it.asRequestBody(mediaType))
        }
        val textPart = presignedUrl.toRequestBody(mediaType)

        // ☁️ Execute batch upload
        return executeRequest {
            apiClient.value.uploadMediaList(textPart, parts)
        }
    }

    /**
     * Convenience method to:
     * 1️⃣ Get an upload URL for a file
     * 2️⃣ Upload the file
     *
     * @param file The file to upload
     * @param distinct The upload category
     * @param onProgressChanged Progress callback
     * @param onMessageReceived Error callback
     * @return Image path of the uploaded file, or null if failed
     */
    suspend fun uploadFileForPath(
        file: File,
        distinct: String,
        onProgressChanged: UploadProgressChangeListener,
        onMessageReceived: (String?) -> Unit
    ): String? {

        // 📎 Extract file extension for API request
        val extension = file.name.substringAfterLast('.', file.name)

        // 🚀 Step 1 – Request upload URLs
        val urlResponse = requestUploadUrls(distinct, listOf(extension))

        // ⚠️ Error check
        if (!urlResponse.resultOk()) {
            onMessageReceived(urlResponse.message)
            return null
        }

        // 📥 Extract the first upload URL entity
        val uploadUrlEntity = urlResponse.data?.firstOrNull() ?: return null

        // 📤 Step 2 – Upload the file with progress updates
        val uploadResultOk = executeForHttpResult {
            // FileRequestBody reports progress as bytes are written; only this single-file path
            // gets progress.
            apiClient.value.uploadFile(uploadUrlEntity.pre_url, FileRequestBody(file, onProgressChanged))
        }

        // Both failure paths report the message and then return null, so callers cannot tell which
        // step failed.
        if (!uploadResultOk.resultOk()) {
            onMessageReceived(uploadResultOk.message)
            return null
        }

        // 🔗 Return the image path for reference
        return uploadUrlEntity.img_path
    }

    /**
     * Convenience method to:
     * 1️⃣ Get multiple upload URLs for files
     * 2️⃣ Upload all files
     *
     * @param files List of files to upload
     * @param distinct The upload category (default = "feed")
     * @param concurrent Upload the files in parallel when there is more than one
     * @param onMessageReceived Error callback
     * @return List of image paths of uploaded files, or null if failed
     */
    suspend fun uploadFilesForPaths(
        files: List<File>,
        distinct: String = "feed",
        concurrent: Boolean = true,
        onMessageReceived: (String?) -> Unit = {}
    ): List<String>? {

        // 📭 If list is empty, nothing to do
        if (files.isEmpty()) return emptyList()

        // 📎 Extract extensions for API request
        val extensions = files.map { it.name.substringAfterLast('.', it.name) }

        // 🚀 Step 1 – Request upload URLs for all files
        val urlResponse = requestUploadUrls(distinct, extensions)

        // ⚠️ Error check
        if (!urlResponse.resultOk()) {
            onMessageReceived(urlResponse.message)
            return null
        }

        // URLs are matched to files by position, so a count mismatch returns null silently rather
        // than pairing the wrong files.
        val uploadUrls = urlResponse.data
            ?.takeIf { it.size == files.size } ?: return null

        // 📤 Step 2 – Upload files
        if (uploadUrls.size == 1 || !concurrent) {
            for ((index, urlEntity) in uploadUrls.withIndex()) {
                val preUrl = urlEntity.pre_url
                val file = files[index]
                val uploadResultOk = executeForHttpResult {
                    // The first failure stops the loop, so earlier files may already be uploaded
                    // when null comes back.
                    apiClient.value.uploadFile(preUrl, file.asRequestBody())
                }
                if (!uploadResultOk.resultOk()) {
                    onMessageReceived(uploadResultOk.message)
                    return null
                }
            }
        } else {
            // 🔁 Upload all files concurrently
            val scope = CoroutineScope(Dispatchers.IO)
            // This scope belongs to no caller and is never cancelled, so uploads keep running if
            // the caller is cancelled.
            val jobs = uploadUrls.mapIndexed { index, urlEntity ->
                scope.async {
                    executeForHttpResult {
                        apiClient.value.uploadFile(urlEntity.pre_url, files[index].asRequestBody())
                    }.resultOk()
                }
            }
            // awaitAll waits for every upload, even when one has already failed; failures here
            // never reach onMessageReceived.
            if (jobs.awaitAll().any { !it }) return null
        }

        // 🔗 Return image paths of all uploaded files
        return uploadUrls.map { it.img_path }
    }

}
