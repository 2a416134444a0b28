/*
 * Requests the recharge product list with a JSON body whose only field is type = 1.
 */
package app.billing3

import com.helper.base.network.HttpResult
import com.dormeren.app.feat.billing.entity.RechargePlan

import app.network.ApiRequests

/**
 * Queries by type with type=1.
 */
class TypeOneQueryJob(
    private val owner: BillingServiceHolder2
) {
    suspend operator fun invoke(): HttpResult<List<RechargePlan>> {
        val api = BillingServiceHolder2.resolveApi(owner)
        // This literal is the only difference from TypeTwoQueryJob, which sends 2 to the same
        // getRechargeProducts call.
        val body = ApiRequests.toJsonRequestBody(
            mapOf("type" to 1)
        )
        return api.getRechargeProducts(body)
    }
}
