/*
 * Lists prediction reports as tappable titles in a LazyColumn. Each listed item becomes an
 * UnLockedPrediction made of its title and PDF URL, and that is what the row's tap passes on.
 */
package content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.callback.ActionLambda
import app.home.prediction.PredictionCategoryViewModel
import com.dormeren.app.ui.reports.entity.UnLockedPrediction

object ContentSection {
    /**
     * The reports tab: the prediction reports [viewModel] holds (report/report-list-v2) that the user has unlocked
     * and that come with a PDF, titled by their kind; a row opens its PDF, downloading it first (ActionLambda 9).
     */
    @Composable
    fun PredictionPanel(viewModel: PredictionCategoryViewModel) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // An item is listed only when its unlock flag equals 1 and its PDF URL is non-empty; this
        // filter runs again on every recomposition.
        val reports = viewModel.predictionItems.filter { it.unlockState.unlocked == 1 && !it.unlockState.pdfUrl.isNullOrEmpty() }
        LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The title comes from the string resource of the item's type. orEmpty never changes
            // the URL here, since the filter has already dropped null or empty ones.
            items(reports) { item ->
                val prediction = UnLockedPrediction(stringResource(item.type.titleRes), item.unlockState.pdfUrl.orEmpty())
                // The tap hands the composition's scope, the view model, the context and this
                // row's prediction to ActionLambda kind 9.
                Text(
                    text = prediction.reportTitle,
                    modifier = Modifier.fillMaxWidth()
                        .clickable { ActionLambda(9, scope, viewModel, context, prediction).invoke() }
                        .padding(16.dp),
                )
            }
        }
    }
}
