/*
 * One click listener serves several buttons of the gift panel dialog and picks its action by the
 * kind given at construction. Kind 0 opens the top-up dialog. Kind 2 asks the user to confirm
 * buying the dialog's selected gift, with a subtitle worded for credits or for a plain price. Any
 * kind other than 0, 1 and 2 opens the check-in dialog.
 */
package gift

import app.ui.dialog.ConfirmDialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dormeren.app.R
import com.dormeren.app.feat.gift.GiftPanelDialog
import app.checkin.showCheckInDialog

class GiftPanelClickListener(
    val dialog: GiftPanelDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                dialog.showTopUpDialog()
            }
            1 -> {
                dialog.requireActivity().let { activity ->
                    (activity as? AppCompatActivity)?.let {
                        // FastRoute.start(activity, null): the route class exists nowhere, its target unknown - left out (can't compile; README)
                    }
                }
            }
            2 -> {
                val gift = dialog.selectedGift
                // With no gift selected, the click does nothing.
                if (gift != null) {
                    // Category "6" gifts are priced in credits
                    val message = if (gift.category == "6") {
                        // The price also drives plural selection; a price that isn't a whole
                        // number falls back to quantity 1, so "2.5" picks the form for 1.
                        dialog.requireContext().resources.getQuantityString(
                            R.plurals.buy_gift_subtitle_by_credits,
                            gift.giftPrice.toIntOrNull() ?: 1,
                            gift.name, gift.giftPrice
                        )
                    } else {
                        dialog.getString(R.string.buy_gift_subtitle, gift.name, gift.giftPrice)
                    }

                    // The answer goes to GiftPurchaseConfirm in its default kind 0, which sends
                    // the gift when the user confirms.
                    ConfirmDialog(
                        context = dialog.requireContext(),
                        title = dialog.getString(R.string.buy_gift_title),
                        subtitle = message,
                        cancelBtnTxt = dialog.getString(R.string.cancel),
                        confirmBtnTxt = dialog.getString(R.string.buy),
                        cancelable = true,
                        confirmCallback = GiftPurchaseConfirm(dialog, gift)
                    ).show()
                }
            }
            else -> {
                // Every remaining kind opens the check-in dialog with argument 1.
                dialog.requireActivity().let { activity ->
                    activity.showCheckInDialog(1)
                }
            }
        }
    }
}
