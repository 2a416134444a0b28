/*
 * Starts a plan purchase by running a ProductLookupJob for the plan's productId through
 * balanceRepository.execute.
 */
package app.balance

import app.billing3.ProductLookupJob
import com.dormeren.app.feat.billing.entity.RechargePlan

suspend fun BalanceViewModel.purchasePlan(plan: RechargePlan) = run {
    val productId = plan.productId
    balanceRepository.execute { ProductLookupJob(balanceRepository, productId)() }
}
