package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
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
            val root = inflater.inflate(R.layout.dialog_no_enough_coin_to_exchange, null, false)
            return DialogNoEnoughCoinToExchangeBinding(
                root,
                root.findViewById<AppCompatTextView>(R.id.messageText),
                root.findViewById<AppCompatButton>(R.id.cancelButton),
                root.findViewById<AppCompatButton>(R.id.confirmButton),
            )
        }
    }
}
