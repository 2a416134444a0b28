/*
 * Fetches the list of reported issues through the IssuesApi service.
 */
package app.issues

class IssuesListCoroutine(
    private val service: ReportIssuesViewModel,
) {
    suspend fun invoke() = service.getIssuesService().listIssues()
}
