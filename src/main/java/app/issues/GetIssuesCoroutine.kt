/*
 * Fetches unread issue replies through the view model's IssuesApi service.
 */
package app.issues

class GetIssuesCoroutine(
    private val service: ReportIssuesViewModel,
) {
    suspend fun invoke() = service.getIssuesService().getUnreadReplay()
}
