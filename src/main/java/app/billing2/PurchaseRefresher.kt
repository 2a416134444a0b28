package app.billing2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PurchaseRefresher(private val repository: BillingViewModel) {
    companion object {
        /** Refreshes the VIP info in the view model's scope without waiting for it. */
        fun refresh(repository: BillingViewModel) {
            repository.viewModelScope.launch { PurchaseRefresher(repository).run() }
        }
    }

    /**
     * Returns whatever refreshVipInfo returns and adds no logic of its own.
     */
    suspend fun run() = repository.refreshVipInfo()
}
