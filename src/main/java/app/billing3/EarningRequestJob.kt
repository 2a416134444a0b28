package app.billing3

import com.dormeren.app.feat.billing.entity.EarningRequest

/**
 * Requests earnings for the given [accountId].
 */
class EarningRequestJob(
    private val owner: RechargeServiceHolder,
    private val accountId: String
) {
    /**
     * The account id is wrapped in an EarningRequest object rather than a JSON map body.
     */
    suspend operator fun invoke(): Any {
        val api = owner.service.value
        val request = EarningRequest(accountId)
        return api.getEarningList(request)
    }
}
