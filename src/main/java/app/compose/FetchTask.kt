/*
 * Runs FetchReportOptionsJob for the view model on the IO dispatcher and returns its result.
 */
package app.compose

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.report.FetchReportOptionsJob
import app.report.ReportIssuesViewModel

class FetchTask(private val source: ReportIssuesViewModel) {
    suspend operator fun invoke() = withContext(Dispatchers.IO, FetchReportOptionsJob(source))
}
