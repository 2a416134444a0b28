/*
 * Inflates the not-enough-coins layout and keeps its message text and two buttons. It also has a
 * view model slot that the dialog fills in after inflation; nothing in this class reads that slot.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import app.exchange.ExchangeCoinViewModel
import com.dormeren.app.R

/**
 * Views of dialog_no_enough_coin_to_exchange (the "not enough coins" dialog ConfirmDialog shows):
 * the message, Cancel and Exchange, with the exchange view model the dialog is bound to.
 */
class DialogNoEnoughCoinToExchangeBinding(
    val root: View,
    val messageText: AppCompatTextView,
    val cancelButton: AppCompatButton,
    val confirmButton: AppCompatButton,
) {
    var viewModel: ExchangeCoinViewModel? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogNoEnoughCoinToExchangeBinding {
            // With no parent, the root's XML layout attributes produce no layout params until the
            // view is added to a window or container.
            val root = inflater.inflate(R.layout.dialog_no_enough_coin_to_exchange, null, false)
            return DialogNoEnoughCoinToExchangeBinding(
                root,
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.messageText),
                ViewCompat.requireViewById<AppCompatButton>(root, R.id.cancelButton),
                ViewCompat.requireViewById<AppCompatButton>(root, R.id.confirmButton),
            )
        }
    }
}
