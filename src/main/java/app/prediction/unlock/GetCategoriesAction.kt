/*
 * Turns the repository's getReportList request into a no-argument suspend function value that
 * returns an HttpResult holding a list of PredictionUnlockState.
 */
package app.prediction.unlock

import com.dormeren.app.ui.home.predictionCategory.entity.PredictionUnlockState
import com.helper.base.network.HttpResult

class GetCategoriesAction(
    val repository: PredictionUnlockRepository,
) : suspend () -> HttpResult<List<PredictionUnlockState>> {
    override suspend operator fun invoke() = repository.api.value.getReportList()
}
