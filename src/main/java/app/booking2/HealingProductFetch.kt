/*
 * Fetches one healing product's configuration by id by running a QueryIdContinuation through the
 * view model's healer repository, and returns its HttpResult unchanged.
 */
package app.booking2

import app.healer.network.QueryIdContinuation
import com.dormeren.app.ui.healer.productService.entity.HealingProductConfiguration
import com.helper.base.network.HttpResult

    suspend fun HealingProductFetch(viewModel: HealingViewModel,productId: String):HttpResult<HealingProductConfiguration> {
        return viewModel.healingRepository.execute(QueryIdContinuation(viewModel.healingRepository,productId))
    }
