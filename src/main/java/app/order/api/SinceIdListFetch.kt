/*
 * Defers a since-id list request: invoking it puts the nullable id under "since_id" in a JSON body
 * and posts it to the repository's since-id list endpoint.
 */
package app.order.api

import app.network.ApiRequests
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.order.entity.Order
import com.helper.base.network.HttpResult

class SinceIdListFetch(val repository: OrderRepository, val sinceId: String?) : suspend () -> HttpResult<DataPager<Order>> {
    override suspend fun invoke(): HttpResult<DataPager<Order>> =
    repository.api.fetchSinceIdList(
        ApiRequests.toJsonRequestBody(
            mapOf("since_id" to sinceId)
        )
    )
}
