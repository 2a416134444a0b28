/*
 * Submits a new issue report through the view model's IssuesApi service.
 */
package app.issues

import com.dormeren.app.feat.reportIssues.entity.ReportIssuesRequest

class ReportIssuesCoroutine(
    private val service: ReportIssuesViewModel,
    private val request: ReportIssuesRequest,
) {
    suspend fun invoke() = service.getIssuesService().reportIssue(request)
}
