package app.report.detail

import android.content.Context
import com.dormeren.app.ui.reports.entity.UnLockedPrediction
import kotlinx.coroutines.CoroutineScope
import app.order.OrderListLoader

/** Opens the cached PDF, or downloads it first when it is not cached yet. */
internal fun OrderListLoader.pdfDownloadCoroutine(
    context: Context,
    prediction: UnLockedPrediction
): suspend CoroutineScope.() -> Unit = {
    val pdfUrl = prediction.pdfUrl
    val fileName = buildCacheFileName(pdfUrl)

    if (!openPdf(context, fileName)) {
        // The PDF opens only once a download yields a uri; a null uri leaves it unopened.
        startDownload(pdfUrl, fileName) { uri ->
            if (uri != null) {
                openPdf(context, fileName)
            }
        }
    }
}
