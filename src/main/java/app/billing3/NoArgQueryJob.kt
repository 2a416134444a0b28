/*
 * Fetches the VIP subscription products from the shared billing API; unlike its sibling jobs, it
 * builds no request body at all.
 */
package app.billing3

import com.helper.base.network.HttpResult
import com.dormeren.app.feat.billing.entity.SubscribeVipProduct

/**
 * Calls the argument-less product query.
 */
class NoArgQueryJob(
    private val owner: BillingServiceHolder2
) {
    suspend operator fun invoke(): HttpResult<SubscribeVipProduct> {
        val api = BillingServiceHolder2.resolveApi(owner)
        return api.getVipProducts()
    }
}
