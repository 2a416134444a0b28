/*
 * Submits a report built from four Compose state holders and, only on success, performs a back
 * press on the activity to leave the screen. All state values are read before submitReport is
 * called.
 */
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.activity.ComponentActivity
import com.luck.picture.lib.entity.LocalMedia
import app.report.ReportIssuesViewModel

class ConfirmExitTask(
    private val source: ReportIssuesViewModel,
    private val activity: ComponentActivity?,
    private val query: MutableState<String>,
    private val pageIndex: MutableIntState,
    private val title: MutableState<String>,
    private val selectedMedia: MutableState<LocalMedia>
) {

    suspend operator fun invoke() {
        val query = query.value
        // The stored index is one lower than the sent one, so 0 in state is submitted as 1.
        val pageIndex = pageIndex.intValue + 1
        val title = title.value
        val selectedMedia = selectedMedia.value
        val success = source.submitReport(query, pageIndex, title, selectedMedia)
        if (success) {
            // With a null activity, success does nothing more.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

    }
}
