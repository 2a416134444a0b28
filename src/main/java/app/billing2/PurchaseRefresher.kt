package app.billing2

class PurchaseRefresher(private val repository: BillingViewModel) {
    /**
     * Returns whatever refreshVipInfo returns and adds no logic of its own.
     */
    suspend fun run() = repository.refreshVipInfo()
}
