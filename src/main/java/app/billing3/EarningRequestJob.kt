/*
 * Wraps one earnings-list request as a suspend function object, so it can be handed to any code
 * expecting suspend () -> HttpResult and run later.
 */
package app.billing3

import com.dormeren.app.entities.DataPager
import com.dormeren.app.feat.billing.entity.EarningRequest
import com.dormeren.app.ui.earnings.entity.Earning
import com.helper.base.network.HttpResult

/**
 * Requests earnings for the given [accountId].
 */
class EarningRequestJob(
    private val owner: RechargeServiceHolder,
    private val accountId: String?
) : suspend () -> HttpResult<DataPager<Earning>> {
    override suspend operator fun invoke(): HttpResult<DataPager<Earning>> {
        val api = owner.service.value
        // A null accountId is passed unchanged into the request entity.
        val request = EarningRequest(accountId)
        return api.getEarningList(request)
    }
}
