/*
 * Uploads one picked media item by its realPath as a single-item list, returning the upload
 * repository's result unchanged.
 */
package app.healer.report

import com.luck.picture.lib.entity.LocalMedia
import java.io.File

internal class UploadMediaContinuation(private val viewModel: OrderReportViewModel, private val media: LocalMedia) {
    suspend operator fun invoke(): Any? {
        val files = listOf(File(this.media.realPath))
        return viewModel.fileRepository.uploadFilesForPaths(files)
    }
}
