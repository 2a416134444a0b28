package app.billing3

import app.network.ApiClient
import app.network.ApiRequests

/**
 * Holds the billing service lazily, so callers share one instance per holder.
 */
class BillingServiceHolder2 : ApiRequests() {
    // The service is created on first access.
    val serviceLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE) { ApiClient.createService(OrderApi::class.java) }

    companion object {
        /**
         * Resolve the billing API held by [holder].
         */
        @JvmStatic
        fun resolveApi(holder: BillingServiceHolder2): OrderApi {
            // The cast fails with ClassCastException if the factory yields something other than
            // OrderApi.
            return holder.serviceLazy.value as OrderApi
        }
    }
}
