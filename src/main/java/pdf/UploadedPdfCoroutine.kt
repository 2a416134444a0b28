/*
 * Wraps the one path in a list, uploads it through UploadRepository with the type "pdf" and stores
 * the first path returned. A null result or an empty list returns early.
 */
package pdf

import androidx.compose.runtime.MutableState
import app.upload.UploadRepository
import java.io.File

/** Uploads the picked PDF and keeps its uploaded path in [uploadedPdf]; a failed upload leaves it unchanged. */
class UploadedPdfCoroutine(
    private val pdfPath: String,
    private val uploadedPdf: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        val path = UploadRepository().uploadFilesForPaths(listOf(File(pdfPath)), "pdf")?.firstOrNull() ?: return
        uploadedPdf.value = path
    }
}
