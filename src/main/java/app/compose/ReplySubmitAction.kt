/*
 * Starts a reply submission in the given coroutine scope, so the UI caller does not suspend. Each
 * call launches its own SubmitReplyCoroutine with the text and media passed in, sharing the
 * refresh loader and the loading flag.
 */
package app.compose

import androidx.compose.runtime.MutableState
import app.report.IssueReplyViewModel
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReplySubmitAction(private val scope: CoroutineScope,
                        private val viewModel: IssueReplyViewModel,
                        private val issuesId: String,
                        private val refresh: LoadIssueDetailsCoroutine,
                        private val loadingState: MutableState<Boolean>){
    operator fun invoke(content: String, media: LocalMedia?){
        scope.launch {
            SubmitReplyCoroutine(viewModel, issuesId, content, media, refresh, loadingState).run()
        }
    }
}
