/*
 * Gets the unlocked prediction states from the repository and returns the response's data, which
 * may be null.
 */
package app.home.prediction

import app.prediction.unlock.unlockedPredictions
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionUnlockState

suspend fun PredictionCategoryViewModel.fetchUnlocks(): List<PredictionUnlockState>? {
    return unlockRepository.unlockedPredictions().data
}
