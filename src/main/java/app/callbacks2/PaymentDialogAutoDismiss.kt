package app.callbacks2

import com.dormeren.app.ui.home.PaymentBottomDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Closes the payment dialog [delayMs] after its payment went through. */
class PaymentDialogAutoDismiss(private val delayMs: Long, private val dialog: PaymentBottomDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        dialog.dismissAllowingStateLoss()
    }
}
