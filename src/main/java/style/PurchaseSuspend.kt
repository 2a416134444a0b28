/*
 * Unlocks an item with null data and always returns true, whatever unlockPrediction returns.
 */
package style

import app.home.prediction.PredictionCategoryViewModel
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem

suspend fun purchaseSuspend(viewModel: PredictionCategoryViewModel, item: PredictionCategoryItem): Boolean {
    viewModel.unlockPrediction(item, null)
    return true
}
