/*
 * Resumes a confirmed purchase when a result callback arrives. If the user has already confirmed
 * and credits now cover the price, it pays after a short wait; otherwise it does nothing.
 */
package app.purchase

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class PurchaseResultCheck(
    private val price: Double,
    private val scope: CoroutineScope,
    private val hasConfirm: MutableState<Boolean>,
    private val myCredits: MutableState<Double>,
    private val onConfirmPay: PurchaseConfirmFlow,
) : Function0<Unit> {
    override fun invoke() {
        // purchase onResult callback
        Logger.debug("purchase onResult, hasConfirm=${hasConfirm.value}")
        if (hasConfirm.value && myCredits.value >= price) {
            // 已确认并且余额足够，稍后继续支付
            scope.launch {
                // Waits 300 ms before paying. The coroutine runs in the supplied scope, so
                // cancelling that scope drops the payment.
                delay(300)
                onConfirmPay.invoke()
            }
        }
    }
}
