package multipart

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * One file as the "media" part of a multipart upload.
 */
fun createFilePart(fileName: String, body: RequestBody): MultipartBody.Part =
    MultipartBody.Part.createFormData("media", fileName, body)
