/*
 * Fetches the wallet's products by running billing query jobs against the held billing service,
 * each one inside the base class's execute.
 */
package wallet

import app.billing3.TypeOneQueryJob
import app.billing3.NoArgQueryJob
import app.billing3.BillingServiceHolder2
import app.network.ApiRequests

/** The wallet's products: star recharge plans and VIP subscriptions, through the billing service holder. */
class WalletRepository(val billingService: BillingServiceHolder2) : ApiRequests() {
    suspend fun getRechargePlans() = execute { TypeOneQueryJob(billingService)() }

    suspend fun getVipProducts() = execute { NoArgQueryJob(billingService)() }
}
