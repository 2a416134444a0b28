/*
 * Unlocks an item with the given data, clears the pending redeem item only on success, and returns
 * the unlock result as is.
 */
package style

import app.home.prediction.PredictionCategoryViewModel
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem

suspend fun purchaseCheckSuspend(
    viewModel: PredictionCategoryViewModel,
    item: PredictionCategoryItem,
    data: String
): Boolean {
    val success = viewModel.unlockPrediction(item, data)
    if (success) viewModel.redeemResult.value = null
    return success
}
