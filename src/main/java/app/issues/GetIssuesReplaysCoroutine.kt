/*
 * Lists the replies of one issue session, wrapping sessionId in a GetIssuesReplaysRequest.
 */
package app.issues

import com.dormeren.app.feat.reportIssues.entity.GetIssuesReplaysRequest

class GetIssuesReplaysCoroutine(private val service: ReportIssuesViewModel, private val sessionId: String) {


    suspend fun invoke() = service.getIssuesService().listReplays(GetIssuesReplaysRequest(sessionId))

}
