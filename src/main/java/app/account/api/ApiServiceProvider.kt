/*
 * Builds the AccountApi on first use and reuses that one instance afterwards.
 */
package app.account.api

import app.network.ApiClient
import app.network.ApiRequests

/** The account service and the executors its calls run through. */
class ApiServiceProvider : ApiRequests() {
    val service: AccountApi by lazy { ApiClient.createService(AccountApi::class.java) }

    companion object {
        /**
         * JvmStatic lets Java call getService without going through Companion.
         */
        @JvmStatic
        fun getService(provider: ApiServiceProvider): AccountApi = provider.service
    }
}
