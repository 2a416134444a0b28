/*
 * Shows the outcome of a credit recharge. A plain recharge stores the new balance in the user
 * session and opens a success dialog with the added and total credits. A result that carries a
 * gift card code opens a gift card dialog instead. After either dialog, a result with a pay id is
 * added to SearchStore.recentItems, a WebViewActivity waiting on that pay id clears it and reloads
 * its page, and SearchStore.query is cleared when it holds that pay id.
 */
package app.payment

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import app.databinding.PaymentSuccessDialogBinding
import app.giftcard.ui.GiftCardDialog
import app.dispatch2.RechargeDismissListener
import app.dispatch2.SearchStore
import app.format.NumberUtils.ceilToInt
import app.format.NumberUtils.formatDecimal
import app.order.actions.ConfirmDialog
import app.profile.ui.UserSession
import util.ScreenUtils
import com.dormeren.app.R
import com.dormeren.app.feat.giftCard.entity.GiftCard
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.payment.entity.RechargeCreditResult

class RechargeResultHandler(private val result: RechargeCreditResult, private val activity: ComponentActivity) {

    fun handle() {
        if (result.giftCardCode.isNullOrEmpty()) {
            UserSession.setCredits(result.credits)

            val dialog = ConfirmDialog(activity, R.style.SimpleConfirmDialog, 2)
            val binding = PaymentSuccessDialogBinding.inflate(LayoutInflater.from(activity))
            dialog.setContentView(binding.root)

            dialog.window?.apply {
                // The dialog takes 80% of the screen width; for example, 1080 px gives 864.
                attributes.width = (ScreenUtils.screenWidth(activity) * 0.8).toInt()
            }
            val msg = activity.getString(
                R.string.recharge_credits_result,
                result.addedCredits.formatDecimal(),
                result.credits.formatDecimal()
            )
            binding.assetContentView.text = msg

            // The plural form is picked from the balance as ceilToInt turns it into an Int, while
            // the text shows the formatted decimal.
            val contentText = activity.resources.getQuantityString(
                R.plurals.credit_count,
                result.credits.ceilToInt(),
                result.credits.formatDecimal()
            )
            (binding.secondaryView as android.widget.TextView).text = contentText
            binding.continueButton.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnDismissListener(RechargeDismissListener(result, activity))
            dialog.show()
        } else {
            val giftCard = GiftCard(
                result.giftCardCode,
                result.giftCardValue ?: "0"
            )
            GiftCardDialog(activity, giftCard).show()
        }

        if (result.payId != null) {
            SearchStore.recentItems.add(result.payId)
            if (activity is WebViewActivity) {
                val waitingOrder = activity.rechargeResult
                // The page reloads only for this exact payment. Clearing rechargeResult means a
                // later result with the same id finds null and does not reload again.
                if (waitingOrder?.payId == result.payId) {
                    activity.rechargeResult = null
                    activity.binding.webView.reload()
                }
            }
        }
        val browserOrder = SearchStore.query
        // This also runs when payId is null, and then it matches only a null query value.
        if (browserOrder.value == result.payId) {
            browserOrder.postValue("")
        }
    }

}
