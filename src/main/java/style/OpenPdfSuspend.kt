/*
 * Opens a cached PDF by its derived file name, and if that fails, downloads it and opens it in the
 * completion callback.
 */
package style

import android.content.Context
import app.home.prediction.PredictionCategoryViewModel

suspend fun openPdfSuspend(
    viewModel: PredictionCategoryViewModel,
    context: Context,
    pdfUrl: String
) {
    val fileName = viewModel.buildCacheFileName(pdfUrl)
    if (!viewModel.openPdf(context, fileName)) {
        viewModel.startDownload(pdfUrl, fileName) {
            viewModel.openPdf(context, fileName)
        }
    }
}
