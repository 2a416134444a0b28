/*
 * Builds and shows a recharge result dialog from a WalletUpdate. It inflates
 * PaymentSuccessDialogBinding into a ConfirmDialog and sets the window width to 80% of the screen.
 * It then fills two text views with the added and total star counts and closes when the continue
 * button is pressed.
 */
package app.wallet

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.dormeren.app.R
import com.dormeren.app.feat.billing.entity.WalletUpdate

import app.order.actions.ConfirmDialog
import app.databinding.PaymentSuccessDialogBinding
import app.format.NumberUtils.ceilToInt
import app.format.NumberUtils.formatDecimal
import util.ScreenUtils

class RechargeResultDialog(
    private val activity: ComponentActivity,
    private val walletUpdate: WalletUpdate
) {

    fun show() {
        val dialog = ConfirmDialog(activity, R.style.SimpleConfirmDialog, 1)
        val binding = PaymentSuccessDialogBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(binding.rootView)
        dialog.window?.apply {
            val screenWidth = ScreenUtils.getScreenWidth(activity)
            // Screen width times 0.8 is truncated by toInt, so 1080 px gives 864.
            attributes.width = (screenWidth * 0.8).toInt()
        }
        // The first view shows added and total stars as plain strings; the second picks its plural
        // form from stars.ceilToInt() and displays the formatDecimal text.
        binding.assetContentView.text = activity.getString(
            R.string.recharge_stars_result,
            walletUpdate.addedStars.toString(),
            walletUpdate.stars.toString()
        )
        (binding.secondaryView as TextView).text = activity.resources.getQuantityString(
            R.plurals.stars_count,
            walletUpdate.stars.ceilToInt(),
            walletUpdate.stars.formatDecimal()
        )
        binding.continueButton.setOnClickListener {
            dialog.dismiss()
        }
        // Taps outside do not close the dialog, which leaves the continue button as the shown way
        // to dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
