package app.report.detail

import android.content.Context
import com.dormeren.app.ui.reports.entity.UnLockedPrediction
import kotlinx.coroutines.CoroutineScope
import app.dispatch.DownloadViewModel

/** Opens the cached PDF, or downloads it first when it is not cached yet. */
internal fun DownloadViewModel.pdfDownloadCoroutine(
    context: Context,
    prediction: UnLockedPrediction
): suspend CoroutineScope.() -> Unit = {
    val pdfUrl = prediction.pdfUrl
    val fileName = buildCacheFileName(pdfUrl)

    if (!openPdf(context, fileName)) {
        // The PDF opens once the download completes.
        startDownload(pdfUrl, fileName) {
            openPdf(context, fileName)
        }
    }
}
