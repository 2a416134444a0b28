/*
 * Sends a reply request for an issue through the shared IssuesApi service.
 */
package app.issues

import com.dormeren.app.feat.reportIssues.entity.AddIssuesReplayRequest

class AddIssuesReplayCoroutine(
    private val service: ReportIssuesViewModel,
    private val request: AddIssuesReplayRequest,
) {
    suspend fun invoke() = service.getIssuesService().addReplay(request)
}
