/*
 * Polls the status of one order. It first waits 5 seconds, then loads the order on the IO
 * dispatcher up to 60 times, 10 seconds apart. It stops early when the coroutine is no longer
 * active or when the result's handleRechargeEvent returns true.
 */
package app.dispatch2

import app.billing3.BillingServiceHolder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class OrderStatusPoller(
    private val orderNo: String,
    private val initialRepository: BillingServiceHolder2
) {
    suspend fun poll() {
        delay(1000L * 5)
        var orderNo = orderNo
        var repository = initialRepository
        // The wait also follows the last attempt, so the worst case is 5 + 60 × 10 = 605 seconds
        // plus request time.
        for (repeat in 1..60) {
            if (!currentCoroutineContext().isActive) {
                return
            }
            timber.log.Timber.i("check orders=$orderNo, repeat=$repeat")
            val rechargeCreditResult =
                withContext(Dispatchers.IO) { OrderStatusRequest(orderNo, repository).load() }
            if (!currentCoroutineContext().isActive) {
                return
            }
            timber.log.Timber.i("order[$orderNo].status=${rechargeCreditResult?.payStatus}")
            // A null result counts as unfinished and leads to another attempt.
            if (rechargeCreditResult?.handleRechargeEvent() == true)
                return

            if (currentCoroutineContext().isActive) {
                delay(1000L * 10)
            }
        }
    }
}
