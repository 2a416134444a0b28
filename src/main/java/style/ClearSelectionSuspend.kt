package style

import app.home.prediction.PredictionCategoryViewModel
import b2.m2_2

suspend fun clearSelectionSuspend(
    stateHolder: m2_2,
    viewModel: PredictionCategoryViewModel
) {
    stateHolder.b()
    if (viewModel.redeemResult.value != null) viewModel.redeemResult.value = null
    viewModel.errorMessage.value = null
}
