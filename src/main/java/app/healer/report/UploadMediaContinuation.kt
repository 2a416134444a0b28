package app.healer.report

import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * Uploads the media's file, built from its c field, as a one-element list.
 */
internal class UploadMediaContinuation(private val viewModel: OrderReportViewModel, private val media: LocalMedia) {
    suspend operator fun invoke(): Any? {
        val files = com.bumptech.glide.e_2.T(File(this.media.c))
        return viewModel.fileRepository.uploadFiles(files)
    }
}
