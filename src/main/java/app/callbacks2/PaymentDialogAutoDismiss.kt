/*
 * Waits, runs the dialog's payment callback with its observable state, and closes the dialog when
 * the payment succeeds.
 */
package app.callbacks2

import com.dormeren.app.ui.home.PaymentBottomDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Pays [delayMs] after it is asked (at once from the pay button, shortly after a top-up arrives): the dialog's
 * payment callback runs with the coupon picked, if any, and the dialog closes once the payment went through.
 */
class PaymentDialogAutoDismiss(private val delayMs: Long, private val dialog: PaymentBottomDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        val paid = dialog.dialogState?.invoke(dialog.observableState.get())
        // A null result (no callback) or false keeps the dialog open, and any other value closes
        // it. Closing allows state loss because the wait may end after the state was saved.
        if (paid != null && paid != false) dialog.dismissAllowingStateLoss()
    }
}
