/*
 * Submits the contact-us request in two steps: it uploads the picked media files, copies the
 * returned image paths onto the request as attachments, then sends the request and posts true to
 * submitResult on success. A failed upload shows its error toast and returns before anything is
 * submitted.
 */
package app.feedback3

import app.base.Resource
import app.upload.submitContactUs
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class SubmitFeedbackAction(private val viewModel: ContactUsViewModel) {

    suspend operator fun invoke() {
        val localMediaList = viewModel.mediaList.value?.filterIsInstance<LocalMedia>()
        // Only LocalMedia entries become files, so the add-item footer and any other entries in
        // the list are skipped.
        val files = localMediaList?.map { mediaItem -> File(mediaItem.realPath) } ?: emptyList()

        // With no files nothing is uploaded, and the request is submitted without attachments.
        val uploadFileResult = if (files.isEmpty()) null else viewModel.fileRepository.uploadFiles(files, "report")

        if (uploadFileResult != null && !uploadFileResult.resultOk()) {
            viewModel.showErrorToast(uploadFileResult.message)
            return
        }

        val request = viewModel.request
        // With no upload the attachment is null, and each null entry in the upload result becomes
        // an empty string, so the list keeps one entry per returned item.
        request.attachment = uploadFileResult?.data?.map { s ->
            s?.image ?: ""
        }

        val result = viewModel.sysRepository.submitContactUs(request)
        if (result.resultOk()) {
            viewModel.setLoading(false)
            viewModel.submitResult.postValue(Resource(true, 1))
        } else {
            viewModel.showErrorToast(result.message)
        }
    }
}
