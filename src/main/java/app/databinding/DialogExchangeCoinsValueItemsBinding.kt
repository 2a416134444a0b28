package app.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.dormeren.app.R

/** View binding of dialog_exchange_coins_value_items: a wheel of values and its confirm button. */
class DialogExchangeCoinsValueItemsBinding(
    private val rootView: LinearLayout,
    @JvmField val values: NumberPickerView,
    @JvmField val confirmButton: AppCompatButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogExchangeCoinsValueItemsBinding {
            val root = inflater.inflate(R.layout.dialog_exchange_coins_value_items, null, false) as LinearLayout
            return DialogExchangeCoinsValueItemsBinding(
                root,
                ViewBindings.findChildViewById(root, R.id.values) ?: throw missing(root, R.id.values),
                ViewBindings.findChildViewById(root, R.id.confirm_button) ?: throw missing(root, R.id.confirm_button),
            )
        }

        private fun missing(root: LinearLayout, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
