/*
 * Requests a prediction for the report's planet from the dialog's PredictionViewModel. When a
 * non-empty text comes back, it hides the loading layout, shows the content layout and puts the
 * text in the title.
 */
package app.chart.ui

import android.view.View
import app.prediction.PredictionViewModel
import com.dormeren.app.ui.predictions.chart.ChartCuspsDetailDialogFragment
import com.dormeren.app.ui.predictions.entity.HouseReport

class HouseReportCoroutine(
    private val fragment: ChartCuspsDetailDialogFragment,
    private val report: HouseReport
) {

    suspend operator fun invoke() {
        val localViewModel = (fragment.viewModelLazy.value as PredictionViewModel)
        val planetName = report.planetName
        // A missing planet name still sends the request, using an empty string.
        val planet = planetName ?: ""

        val prediction = localViewModel.requestPrediction(planet, null)
        // A null or empty prediction leaves the loading layout visible and the content hidden.
        if (prediction?.isNotEmpty() == true) {
            val binding = fragment.binding
            binding.loadingLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.titleText.text = prediction
        }
    }

}
