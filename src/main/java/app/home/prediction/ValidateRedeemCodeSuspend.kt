/*
 * Wraps the code in a ValidateRedeemCodeRequest and returns the repository's HttpResult as is,
 * leaving error toasts and the validity check to validateRedeemCode.
 */
package app.home.prediction

import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeRequest
import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeResponse
import app.prediction.unlock.validateRedeem
import com.helper.base.network.HttpResult

suspend fun PredictionCategoryViewModel.requestRedeemCodeValidation(code: String): HttpResult<ValidateRedeemCodeResponse> {
    return unlockRepository.validateRedeem(
        ValidateRedeemCodeRequest(code = code)
    )
}
