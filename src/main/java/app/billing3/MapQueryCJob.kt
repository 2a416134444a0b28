/*
 * Turns a caller-supplied parameter map into a JSON request body and posts it to the Google Pay
 * purchase call of the lazily created billing API, returning the wallet update.
 */
package app.billing3

import com.helper.base.network.HttpResult
import com.dormeren.app.feat.billing.entity.WalletUpdate

import app.network.ApiRequests
import java.util.HashMap

/**
 * Posts a request body built from the provided map to [OrderApi.queryMapC].
 */
class MapQueryCJob(
    private val owner: BillingServiceHolder2,
    private val params: HashMap<String, Any?>
) {
    suspend operator fun invoke(): HttpResult<WalletUpdate> {
        // resolveApi casts the holder's lazy service to OrderApi, creating it on the first call
        // made through any job sharing this holder.
        val api = BillingServiceHolder2.resolveApi(owner)
        val body = ApiRequests.toJsonRequestBody(params)
        return api.purchaseWithGooglePay(body)
    }
}
