/*
 * Wraps one Purchase in a PurchaseProcessCoroutine, along with the view model and the caller's
 * scope, and passes that object to repository.connectThen.
 */
package app.billing2

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

/**
 * 为待处理的 Purchase 创建 PurchaseProcessCoroutine，并交给 connectThen 执行。
 */
internal class PurchaseLaunchCoroutine(
    private val repository: BillingViewModel,
    private val purchase: Purchase
) {
    suspend fun run(scope: CoroutineScope) {
        val process = PurchaseProcessCoroutine(purchase, repository, scope)
        repository.connectThen(process)
    }
}
