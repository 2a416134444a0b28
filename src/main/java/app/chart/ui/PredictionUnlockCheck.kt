package app.chart.ui

import androidx.lifecycle.lifecycleScope
import app.home.prediction.PredictionCategoryViewModel
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import kotlinx.coroutines.launch

// Desbloqueia a previsão e, se deu certo, executa a ação no escopo do fragment.
suspend fun unlockAndRun(
    unlockVM: PredictionCategoryViewModel,
    item: PredictionCategoryItem,
    fragment: NatalChartFragment,
    action: () -> Unit,
): Boolean {
    // The action only runs when unlocking succeeds, and it is launched on the fragment lifecycle
    // scope so it is dropped if the fragment goes away.
    if (unlockVM.unlockPrediction(item, null)) {
        fragment.lifecycleScope.launch { action() }
    }
    // This returns true even when the unlock failed, so the result does not report success.
    return true
}
