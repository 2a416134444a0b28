/*
 * Reacts to a value delivered to the payment dialog. In state 0 the value is a Coupon: it becomes
 * the selected coupon, and BigDecimal subtracts its amount from the price for the new total.
 * Otherwise the value is a Double, written into the coupon hint text.
 */
package app.callbacks2

import app.format.NumberUtils.ceilToInt
import app.format.NumberUtils.formatDecimal
import com.dormeren.app.R
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.home.PaymentBottomDialog
import java.math.BigDecimal

class PaymentDialogUpdater(
    private val dialog: PaymentBottomDialog,
    private val state: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (state == 0) {

            val coupon = value as Coupon

            dialog.observableState.set(coupon)
            val priceMinusCoupon = BigDecimal(dialog.price.toString()).subtract(
                BigDecimal(coupon.amount.toString())

            )
            dialog.updateTotal(priceMinusCoupon)

            return
        }

        val available = value as Double?

        val binding = dialog.binding!!
        // The amount rounded up chooses the plural form, and the formatted amount fills the text.
        binding.couponInsufficientHint.text = dialog.resources.getQuantityString(

            R.plurals.remaining_amount_desc,

            available!!.ceilToInt(),

            available.formatDecimal()

        )

    }

}
