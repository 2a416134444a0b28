/*
 * Looks up one product by id through the other holder type's service, wrapping the id in a
 * single-key JSON body and returning the coin-to-star exchange result.
 */
package app.billing3

import app.network.ApiRequests
import com.dormeren.app.feat.billing.entity.ExchangeCoinToStarResult
import com.helper.base.network.HttpResult

/**
 * Requests the product identified by [productId].
 */
class ProductLookupJob(
    private val owner: BillingServiceHolder,
    private val productId: String
) {
    suspend operator fun invoke(): HttpResult<ExchangeCoinToStarResult> {
        val api = owner.service.value
        // Only product_id is sent.
        val body = ApiRequests.toJsonRequestBody(
            mapOf("product_id" to productId)
        )
        return api.getProduct(body)
    }
}
