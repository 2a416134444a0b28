/*
 * Adds three named suspend calls to PredictionUnlockRepository; each builds an action object bound
 * to the repository, plus the request where one is given, and hands it to the repository's
 * request.
 */
package app.prediction.unlock

import com.dormeren.app.ui.home.predictionCategory.entity.UnlockPredictionRequest
import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeRequest

/** The repository's calls its view model makes, each through its request action. */
suspend fun PredictionUnlockRepository.unlockedPredictions() = request(GetCategoriesAction(this))

suspend fun PredictionUnlockRepository.unlock(request: UnlockPredictionRequest) = request(UnlockPredictionAction(this, request))

suspend fun PredictionUnlockRepository.validateRedeem(request: ValidateRedeemCodeRequest) = request(ValidateRedeemCodeAction(this, request))
