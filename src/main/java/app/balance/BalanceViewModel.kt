/*
 * Exposes the balance as LiveData, built by running fetchBalance through requestFlow.
 */
package app.balance

import androidx.lifecycle.asLiveData
import app.base.BaseViewModel
import app.billing3.BillingServiceHolder

class BalanceViewModel(val balanceRepository: BillingServiceHolder) : BaseViewModel() {

    val balanceLiveData = requestFlow { fetchBalance() }.asLiveData()
}
