/*
 * Builds the reported-issues screen as Compose content. CONTENT wraps it in a Koin context so
 * koinViewModel can supply ReportIssuesViewModel. The screen owns a loading flag and an item list
 * and hands both to LoadListTask, which runs once and fills them. The list draws one IssueRow per
 * item, and a spinner lies over it while the flag is true.
 */
package app.issuelist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.compose.IssuesClickAction
import app.compose.LoadListTask
import app.report.ReportIssuesViewModel
import com.dormeren.app.R
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import topbar.TopBar
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import com.dormeren.app.feat.reportIssues.entity.Issues
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.AppShapes
import theme.Colors

/** The issue list screen (IssuesListActivity) and its rows. */
object IssueListScreens {

    /** The screen IssuesListActivity shows. */
    @JvmField
    val CONTENT: @Composable () -> Unit = { KoinAndroidContext { IssueListScreen() } }

    /**
     * The user's reported issues (report/problem-list through LoadListTask), one row each; a row
     * opens the issue's details (IssuesClickAction kind 1).
     */
    @Composable
    fun IssueListScreen(viewModel: ReportIssuesViewModel = koinViewModel()) {
        val context = LocalContext.current
        // Starts true so the spinner shows before the first answer; in this file only LoadListTask
        // is given this state.
        val loading = remember { mutableStateOf(true) }
        // Typed Any? so that LoadListTask can fill it; each row casts its item back to Issues.
        val issueList = remember { mutableStateListOf<Any?>() }
        // The Unit key runs the load once, when the screen enters composition, and not again on
        // recomposition.
        LaunchedEffect(Unit) { LoadListTask(viewModel, loading, issueList)() }
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                TopBar({ Text(text = stringResource(R.string.report_issues)) })
                // weight(1f) gives the list all the height left below the top bar.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Each item is cast to Issues, which throws if the list holds anything else.
                    items(issueList) { item ->
                        val issue = item as Issues
                        // A tap anywhere on the row builds a new action for this issue and runs it
                        // at once.
                        Box(modifier = Modifier.clickable { IssuesClickAction(1, context, issue)() }) {
                            IssueRow(issue)
                        }
                    }
                }
            }
            // Drawn after the Column in the same Box, so the spinner sits on top of the list.
            if (loading.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    /** An issue in the list: its title and status, then its type and when it was reported. */
    @Composable
    fun IssueRow(issues: Issues) {
        // Modifier order matters: the first padding leaves side margins outside the card, clip and
        // background shape the card, and the last padding insets the text inside it.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(AppShapes.card)
                .background(Colors.bubbleSelf)
                .padding(12.dp)
        ) {
            Row {
                // weight(1f) leaves the status its full width, so only a long title is cut short
                // with an ellipsis.
                Text(
                    text = issues.title,
                    color = Colors.contactColors,
                    fontFamily = AppFonts.ysabeauMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                Text(
                    text = issues.statusText,
                    color = Colors.contactColors,
                    fontFamily = AppFonts.regularFamily,
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = issues.typeTxt,
                color = Colors.contactColors,
                fontFamily = AppFonts.regularFamily,
                fontSize = 12.sp,
            )
            // The Long factor keeps the millisecond value from overflowing Int, since
            // 2,000,000,000 s × 1000 needs a Long; the time is shown in the device's default time
            // zone.
            Text(
                // created_at is in seconds
                text = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(issues.createdAt * 1000L)),
                color = Colors.contactColors,
                fontFamily = AppFonts.regularFamily,
                fontSize = 12.sp,
            )
        }
    }
}
