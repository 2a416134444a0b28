/*
 * Handles clicks in the payment dialog, and the state set at construction picks the action. State
 * 0 opens the star top-up and state 2 opens the check-in dialog. State 1 pays: it compares the
 * credit balance with the price less the selected coupon. It then either opens the top-up and
 * registers an RTM listener, or launches the auto-dismiss in the dialog's lifecycle scope. Any
 * other state shows the coupon list.
 */
package app.callbacks2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.checkin.showCheckInDialog
import com.dormeren.app.feat.coupon.CouponListFragment
import com.dormeren.app.ui.home.PaymentBottomDialog
import kotlinx.coroutines.launch
import app.dispatch2.showTopUpStarsDialogCoroutine
import app.luckydraw2.RtmMessageHandler2
import app.rtm.RtmManager
import app.profile.ui.UserSession

class PaymentDialogClickListener(
    private val dialog: PaymentBottomDialog,
    private val state: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (state) {
            0 -> {
                // The top-up opens only when the host is an AppCompatActivity; otherwise the click
                // does nothing.
                val p0 = dialog.requireActivity() as? AppCompatActivity
                if (p0 != null) {
                    showTopUpStarsDialogCoroutine(p0)
                }
            }
            1 -> {
                val modifier = dialog.dialogState
                if (modifier != null) {

                    // A missing balance counts as 0.0 and a missing coupon as 0. For example, a
                    // balance of 80 against a price of 100 with a coupon of 10 gives 90, so the
                    // top-up path runs.
                    val balance = UserSession.creditsLiveData.value ?: 0.0
                    val priceAfterCoupon = dialog.price - (dialog.observableState.value?.amount ?: 0)

                    // Not enough balance: open the top-up and wait for the payment message
                    if (balance < priceAfterCoupon) {
                        val p0 = dialog.requireActivity() as? AppCompatActivity
                        if (p0 != null) {
                            showTopUpStarsDialogCoroutine(p0)
                        }
                        val listener = RtmMessageHandler2(dialog, 3)
                        // The same listener is also stored on the dialog, so the dialog holds a
                        // reference to what was added to the shared list.
                        RtmManager.messageListeners.add(listener)
                        dialog.paymentListener = listener

                    } else {
                        dialog.lifecycleScope.launch {
                            PaymentDialogAutoDismiss(0L, dialog)(this)
                        }
                    }
                }
            }
            2 -> {
                val p0 = dialog.requireActivity()
                p0.showCheckInDialog(2)
            }
            else -> {
                val fragmentManager = dialog.requireActivity().supportFragmentManager

                if (!fragmentManager.isDestroyed) {
                    val taggedFragment = fragmentManager.findFragmentByTag("CouponListFragment")
                    // The tag lookup stops a second coupon list from opening when the button is
                    // tapped again.
                    if (taggedFragment == null) {

                        val startPrice = dialog.price
                        val couponType = dialog.serviceType.flags
                        val additionCouponType = dialog.additionCouponType

                        CouponListFragment().apply {
                            arguments = bundleOf(
                                Pair("keyStartPrice", startPrice),
                                Pair("keyCouponType", couponType),
                                Pair("kAdditionCouponType", additionCouponType)
                            )
                            viewModel = this@PaymentDialogClickListener.dialog.refreshCallback
                        }.showNow(fragmentManager, "CouponListFragment")
                    }
                }
            }
        }
    }

}
