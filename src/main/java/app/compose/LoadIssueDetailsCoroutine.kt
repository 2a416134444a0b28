/*
 * Fetches one issue's details and copies them into Compose state: the issue goes into issueState
 * and its replies into selectedContacts. If the fetch returns null, nothing changes. Otherwise the
 * list is cleared first, so the replies replace the old ones instead of being added to them, and
 * null replies leave the list empty.
 */
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.report.IssueReplyViewModel
import com.dormeren.app.feat.reportIssues.entity.Issues
import com.dormeren.app.feat.reportIssues.entity.IssuesDetails
import com.dormeren.app.feat.reportIssues.entity.IssuesReplay

class LoadIssueDetailsCoroutine(private val issuesFeed: IssueReplyViewModel, private val issuesId: String, private val selectedContacts: SnapshotStateList<IssuesReplay>, private val issueState: MutableState<Issues?>){
    suspend fun load(){
        val issuesFeed = issuesFeed.loadIssue(issuesId) as IssuesDetails?
        issuesFeed?.let{
            val issues = issuesFeed.issues
            issueState.value = issues
            if(!selectedContacts.isEmpty()){
                selectedContacts.clear()
            }
            issuesFeed.replays?.let{selectedContacts.addAll(it)}
        }
    }
}
