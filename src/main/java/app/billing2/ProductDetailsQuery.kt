package app.billing2

import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

class ProductDetailsQuery(
    private val productType: String,
    private val repository: BillingViewModel,
) {
    // Queries the purchases of the given product type; the result itself is not used here.
    suspend fun invoke() {
        // queryPurchasesAsync suspends until the billing client replies, so invoke returns only
        // after the query has finished, even though the reply is dropped.
        QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build().let { params ->
                repository.billingClient.queryPurchasesAsync(params)
            }
    }
}
