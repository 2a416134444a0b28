package app.prediction.garderen

import com.dormeren.app.ui.predictions.gardeRen.entity.BuyGardeRenRequest

class BuyGardeRenAction(
    val viewModel: GardeRenRepository,
    val request: BuyGardeRenRequest
) {
    /**
     * Sends the purchase request through the repository's lazily created API.
     */
    suspend operator fun invoke() = viewModel.api.value.buyTest(request)
}
