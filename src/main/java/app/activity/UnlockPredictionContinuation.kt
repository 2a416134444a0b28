/*
 * Checks a redeem code for one prediction category through the view model. On a correct code it
 * runs onUnlocked first and then dismisses the dialog. It returns the result either way, so a
 * caller can flag a wrong code.
 */
package app.activity

import app.ui.callbacks.ActionRunner
import app.dialog.BaseDialog
import app.home.prediction.PredictionCategoryViewModel
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem

class UnlockPredictionContinuation(
    private val repository: PredictionCategoryViewModel,
    private val category: PredictionCategoryItem,
    private val onUnlocked: ActionRunner,
    private val dialog: BaseDialog
) {
    suspend operator fun invoke(code: String): Boolean {
        val isCorrect = repository.unlockPrediction(category, code)
        if (isCorrect) {
            onUnlocked.invoke()
            dialog.dismiss()
        }
        return isCorrect
    }
}
