/*
 * Runs when a recharge dialog closes. It opens the wallet screen if the result asks for it, and it
 * finishes a payment web page if one is the current activity.
 */
package app.dispatch2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.dormeren.app.App
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.payment.WebPayActivity
import com.dormeren.app.ui.payment.entity.RechargeCreditResult

class RechargeDismissListener(
    private val rechargeResult: RechargeCreditResult,
    private val context: Context
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        val activity = App.d?.get()

        // The wallet opens only when the flag equals 1 and the wallet is not already the current
        // activity.
        if (rechargeResult.shouldRedirectWallet == 1 &&
            activity !is WalletActivity
        ) {
            context.startActivity(
                Intent(
                    context,
                    WalletActivity::class.java
                )
            )
        }
        // Both checks run separately, so one dismissal can do both. The URL prefix match is case
        // sensitive.
        if (activity is WebPayActivity ||
            (activity is WebViewActivity &&
                    activity.url.startsWith(
                        "https://www.payments.example/Payment?type=default&exchange=",
                        false
                    )
                    )

        ) {
            (activity as WebViewActivity).finish()
        }
    }
}
