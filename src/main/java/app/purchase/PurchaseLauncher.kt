/*
 * Handles a purchase tap by marking it confirmed, then either opening the top-up dialog or paying.
 * With amount 50 and credits 30 it shows the top-up dialog; with credits 50 it pays, because an
 * equal balance is enough.
 */
package app.purchase

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dispatch2.showTopUpStarsDialogCoroutine
import app.dispatch.findAppCompatActivityOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 余额不足时打开充值界面，否则继续支付
class PurchaseLauncher(
    private val scope: CoroutineScope,
    private val amount: Double,
    private val context: Context,
    private val onConfirmPay: PurchaseConfirmFlow,
    private val hasConfirm: MutableState<Boolean>,
    private val myCredits: MutableState<Double>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            hasConfirm.value = true
            val credit = myCredits.value
            if (amount > credit) {
                // If no AppCompatActivity can be found from the context, nothing is shown,
                // although hasConfirm has already been set to true.
                val activity = context.findAppCompatActivityOrNull()
                if (activity != null) {
                    showTopUpStarsDialogCoroutine(activity)
                }
            } else {
                onConfirmPay()
            }
        }
    }
}
