/*
 * Invokes IssuesListCoroutine inside the repository's executeRequest and returns the outcome typed
 * only as Any, so whoever receives it must cast it back.
 */
package app.report

import app.issues.IssuesListCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * The list of the user's issues, as the issues list screen loads it (FetchTask runs it on IO).
 */
class FetchReportOptionsJob(private val source: ReportIssuesViewModel) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any =
        source.repository.executeRequest { IssuesListCoroutine(source.repository).invoke() }
}
