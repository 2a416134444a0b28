/*
 * Suspend action that fetches the GardeRenHistory result through getTestList on the repository's
 * api.value.
 */
package app.prediction.garderen

import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenHistory
import com.helper.base.network.HttpResult

class LoadGardeRenAction(val viewModel: GardeRenRepository) : suspend () -> HttpResult<GardeRenHistory> {
    override suspend operator fun invoke() = viewModel.api.value.getTestList()
}
