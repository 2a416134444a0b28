/*
 * Reacts to the answer of a confirm dialog about a gift, working in one of two modes set by kind.
 * In kind 0, the primary constructor's default, it sends the gift on the IO dispatcher and closes
 * the panel on success. On code 501 it shows a second dialog titled with the result's message and
 * a recharge button, whose callback is this class in kind 1. In kind 1, a confirmed answer for a
 * gift outside category "6" opens the top-up dialog.
 */
package gift

import app.ui.dialog.ConfirmCallback
import app.ui.dialog.ConfirmDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.R
import com.dormeren.app.feat.gift.GiftPanelDialog
import com.dormeren.app.feat.gift.entity.GiftInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftPurchaseConfirm(
    val dialog: GiftPanelDialog,
    val gift: GiftInfo,
    val kind: Int = 0
) : ConfirmCallback {

    /**
     * Only the swapped parameter order tells this constructor apart from the primary one, and it
     * always yields kind 1.
     */
    constructor(gift: GiftInfo, dialog: GiftPanelDialog) : this(dialog, gift, 1)

    override fun onConfirm(isPositive: Boolean) {
        when (kind) {
            0 -> {
                if (!isPositive) return
                // The coroutine runs in the dialog's lifecycle scope, so it is cancelled if the
                // dialog is destroyed before the send finishes.
                dialog.lifecycleScope.launch {
                    val result = withContext(Dispatchers.IO) {
                        dialog.viewModel.sendGift(
                            gift, dialog.channelId, dialog.userId, 1
                        )
                    }
                    // Only code 501 gets a follow-up dialog; any other failure leaves the panel
                    // open as it was.
                    if (result.resultOk()) {
                        dialog.dismiss()
                    } else if (result.code == 501) {
                        ConfirmDialog(
                            context = dialog.requireContext(),
                            title = result.message,
                            confirmBtnTxt = dialog.getString(R.string.recharge),
                            cancelable = true,
                            confirmCallback = GiftPurchaseConfirm(gift, dialog)
                        ).show()
                    }
                }
            }
            else -> {
                if (isPositive) {
                    // Category "6" marks gifts priced in credits, the same check the click
                    // listener uses for the subtitle.
                    val isCreditGift = gift.category == "6"
                    if (isCreditGift) {
                        dialog.requireActivity().let { activity ->
                            (activity as? AppCompatActivity)?.let {
                                // FastRoute.start(activity, null): the route class exists nowhere, its target unknown - left out (can't compile; README)
                            }
                        }
                    } else {
                        dialog.showTopUpDialog()
                    }
                }
            }
        }
    }
}
