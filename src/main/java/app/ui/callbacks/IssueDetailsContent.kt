/*
 * Builds IssuesDetailsActivity's Compose content. It reads the issue id from the launching intent
 * and wraps the issue chat screen in the activity's Koin context.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.IssueScreens
import com.dormeren.app.feat.reportIssues.IssuesDetailsActivity
import org.koin.androidx.compose.KoinAndroidContext

/**
 * IssuesDetailsActivity's content, what the decompiled `ComposeContentLambda` kind 29 draws: the issue named by the
 * intent's "kIssuesId" (an empty id when it is missing) with its replies ([IssueScreens.IssueChatScreen], the tree's
 * `IssueComposables.issueDetails`), its view model from the running Koin.
 */
object IssueDetailsContent {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun of(activity: IssuesDetailsActivity): (Composer, Int) -> Unit {
        // The id is read once, when of() is called, and not again on each recomposition.
        val issuesId = activity.intent.getStringExtra("kIssuesId")
        val content: @Composable () -> Unit = { KoinAndroidContext { IssueScreens.IssueChatScreen(issuesId ?: "") } }
        // The lambda is returned as a (Composer, Int) function type, which is the shape the caller
        // expects; the cast is unchecked.
        return content as (Composer, Int) -> Unit
    }
}
