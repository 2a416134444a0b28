/*
 * Builds a bottom sheet from a data-bound layout inflated at construction, binding the tier as the
 * label count and the selected-amount observable so the layout can follow the pick. Clicks on the
 * divider, plus and minus views go to dispatcher objects with fixed codes. updateAmountText copies
 * the current amount into the value text, as init does once at its end.
 */
package app.checkin

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.alleria.AlleriaDispatchLambda
import app.databinding.CoinCostBinding
import app.dispatch2.ClickDispatcher
import com.dormeren.app.R
import com.dormeren.app.feat.checkin.`ExchangeCoinDialog$selectedValue$1`
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The coin exchange dialog: the user picks an amount of the [tier]'s unit (1 stars, 2 credits)
 * from the drop list and exchanges coins for it.
 */
class ExchangeCoinDialog(val activity: FragmentActivity, val tier: Int) :
    BottomSheetDialog(activity, R.style.BottomDialogStyle) {

    val binding: CoinCostBinding =
        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_exchange_coin_to_star, null, false)

    /** The amount chosen in the picker; 0 until one is picked. */
    @JvmField
    val selectedValue = `ExchangeCoinDialog$selectedValue$1`(this)

    /** Handed to the picker: stores the picked amount in [selectedValue]. */
    val refreshAction = AlleriaDispatchLambda(this, 16)

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so binding must
        // stay declared above init; declared below, it would still be null here.
        setContentView(binding.root)
        binding.lifecycleOwner = activity
        // count picks the label: 1 is stars, any other tier credits
        binding.setCount(tier)
        binding.setObservableCount(selectedValue)
        binding.divider.setOnClickListener(DialogClickListener(this, activity, 0))
        binding.plusButton.setOnClickListener(DialogClickListener(this, activity, 1))
        binding.minusButton.setOnClickListener(ClickDispatcher(this, 27))
        updateAmountText()
    }

    fun updateAmountText() {
        binding.valueText.text = selectedValue.get().toString()
    }

    companion object {
        @JvmField
        val STATE = 0
    }
}
