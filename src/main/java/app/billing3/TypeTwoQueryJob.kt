/*
 * Requests the recharge product list with type = 2, going through the other holder type's service.
 */
package app.billing3

import com.helper.base.network.HttpResult
import com.dormeren.app.feat.billing.entity.RechargePlan

import app.network.ApiRequests

/**
 * Queries by type with type=2.
 */
class TypeTwoQueryJob(
    private val owner: BillingServiceHolder
) {
    suspend operator fun invoke(): HttpResult<List<RechargePlan>> {
        val api = owner.service.value
        // Same endpoint and body shape as TypeOneQueryJob; only the value differs.
        val body = ApiRequests.toJsonRequestBody(
            mapOf("type" to 2)
        )
        return api.getRechargeProducts(body)
    }
}
