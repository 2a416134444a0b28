/*
 * Submits a reply and then reloads the issue so the new reply appears, keeping loadingState true
 * for the whole sequence.
 */
package app.compose

import androidx.compose.runtime.MutableState
import app.report.IssueReplyViewModel
import com.luck.picture.lib.entity.LocalMedia

class SubmitReplyCoroutine(private val issuesFeed: IssueReplyViewModel,
                           private val issuesId: String,
                           private val description: String,
                           private val media: LocalMedia?,
                           private val refresh: LoadIssueDetailsCoroutine,
                           private val loadingState: MutableState<Boolean>){
    suspend fun run(){
        loadingState.value = true
        issuesFeed.submitReply(issuesId, description, media)
        refresh.load()
        // This line runs only if both the submit and the reload return normally; an exception
        // leaves loadingState true.
        loadingState.value = false
    }
}
