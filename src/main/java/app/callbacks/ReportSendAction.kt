package app.callbacks

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.compose.ConfirmExitTask
import app.report.ReportIssuesViewModel
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The report screen's Send (kind 3, the one its caller builds): sends the report through the first commit's
 * [ConfirmExitTask], with the message, the category, the title and the picture as they are when tapped; the screen
 * goes back once the server took it.
 */
@Suppress("UNCHECKED_CAST")
fun CourseActionLambda(
    scope: CoroutineScope,
    viewModel: ReportIssuesViewModel,
    navigator: ComponentActivity?,
    title: MutableState<String>,
    category: MutableIntState,
    message: MutableState<String>,
    image: MutableState<LocalMedia?>,
    kind: Int,
): () -> Unit = {
    scope.launch {
        // ConfirmExitTask types the picture's state as non-null; it passes its value on as the report's optional picture.
        ConfirmExitTask(viewModel, navigator, message, category, title, image as MutableState<LocalMedia>)()
    }
}
