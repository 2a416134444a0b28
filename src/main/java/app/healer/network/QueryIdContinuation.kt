/*
 * Suspend function object that fetches one HealingProductConfiguration by sending query_id in a
 * JSON body; a null id goes into the map as is.
 */
package app.healer.network

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.healer.productService.entity.HealingProductConfiguration

import app.network.ApiRequests

class QueryIdContinuation(
    private val repository: HealerRepository,
    private val queryId: String?
) : suspend () -> HttpResult<HealingProductConfiguration> {
    override suspend operator fun invoke(): HttpResult<HealingProductConfiguration> = repository.api.queryById(
        ApiRequests.toJsonRequestBody(
            mapOf("query_id" to queryId)
        )
    )
}
