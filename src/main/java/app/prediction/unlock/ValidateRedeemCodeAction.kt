package app.prediction.unlock

import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeRequest

class ValidateRedeemCodeAction(
    val repository: PredictionUnlockRepository,
    val request: ValidateRedeemCodeRequest,
) {
    /**
     * The request is fixed at construction, so each invocation validates the same code.
     */
    suspend operator fun invoke() = repository.api.value.validateRedeemCode(request)
}
