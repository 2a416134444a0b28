package app.prediction.unlock

import com.dormeren.app.ui.home.predictionCategory.entity.UnlockPredictionRequest

class UnlockPredictionAction(
    val repository: PredictionUnlockRepository,
    val request: UnlockPredictionRequest,
) {
    /**
     * The request is fixed at construction, so each invocation sends the same purchase.
     */
    suspend operator fun invoke() = repository.api.value.buyReport(request)
}
