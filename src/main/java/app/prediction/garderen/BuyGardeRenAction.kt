/*
 * Suspend action that sends request through buyTest on the repository's api.value, read anew on
 * each call, and returns its HttpResult.
 */
package app.prediction.garderen

import com.dormeren.app.ui.predictions.gardeRen.entity.BuyGardeRenRequest
import com.helper.base.network.HttpResult

class BuyGardeRenAction(
    val viewModel: GardeRenRepository,
    val request: BuyGardeRenRequest
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke() = viewModel.api.value.buyTest(request)
}
