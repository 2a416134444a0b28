package repository

import app.billing3.BillingServiceHolder2
import app.billing3.NoArgQueryJob
import app.billing3.TypeOneQueryJob

/** The wallet's products: recharge plans (type 1) and VIP products, through the order service. */
class WalletRepository(private val billing: BillingServiceHolder2) {
    suspend fun getRechargePlans() = billing.request { TypeOneQueryJob(billing)() }

    suspend fun getVipProducts() = billing.request { NoArgQueryJob(billing)() }
}
