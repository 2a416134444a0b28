/*
 * Suspends until the bottom sheet has finished hiding, and only then clears the pending redeem
 * item and any error message.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package style

import app.home.prediction.PredictionCategoryViewModel
import androidx.compose.material3.SheetState

suspend fun clearSelectionSuspend(
    stateHolder: SheetState,
    viewModel: PredictionCategoryViewModel
) {
    stateHolder.hide()
    if (viewModel.redeemResult.value != null) viewModel.redeemResult.value = null
    viewModel.errorMessage.value = null
}
