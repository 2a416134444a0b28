/*
 * Binds one ValidateRedeemCodeRequest at construction and exposes a no-argument suspend function
 * that returns the validateRedeemCode HttpResult. Each call on one instance repeats the same
 * request.
 */
package app.prediction.unlock

import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeResponse
import com.helper.base.network.HttpResult

import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeRequest

class ValidateRedeemCodeAction(
    val repository: PredictionUnlockRepository,
    val request: ValidateRedeemCodeRequest,
) : suspend () -> HttpResult<ValidateRedeemCodeResponse> {
    override suspend operator fun invoke() = repository.api.value.validateRedeemCode(request)
}
