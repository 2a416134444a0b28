/*
 * Binds one UnlockPredictionRequest at construction and exposes it as a no-argument suspend
 * function that sends it through the repository's buyReport. Every call on an instance submits the
 * same request.
 */
package app.prediction.unlock

import com.dormeren.app.ui.home.predictionCategory.entity.UnlockPredictionResponse
import com.helper.base.network.HttpResult

import com.dormeren.app.ui.home.predictionCategory.entity.UnlockPredictionRequest

class UnlockPredictionAction(
    val repository: PredictionUnlockRepository,
    val request: UnlockPredictionRequest,
) : suspend () -> HttpResult<UnlockPredictionResponse> {
    override suspend operator fun invoke() = repository.api.value.buyReport(request)
}
