/*
 * Uploads one local file as a single-item list through the view model's upload repository.
 */
package app.healer.report

import java.io.File

internal class UploadFileContinuation(private val viewModel: OrderReportViewModel, private val file: File) {
    suspend operator fun invoke(): Any? {
        val files = listOf(this.file)
        return viewModel.fileRepository.uploadFilesForPaths(files)
    }
}
