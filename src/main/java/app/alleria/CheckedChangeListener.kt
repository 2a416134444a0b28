package app.alleria

import android.widget.CompoundButton
import com.dormeren.app.ui.home.PaymentBottomDialog
import com.dormeren.app.ui.alleria.BuyAlleriaBottomDialog
import com.google.android.material.chip.Chip
import app.databinding.PredictionFilterBinding
import app.databinding.ItemPlanBinding

/**
 * Checked-state listener shared by the alleria purchase dialog (kind 0),
 * chips (kind 1) and the payment dialog (any other kind).
 * In the dialogs the confirm button is enabled only while the check box is checked.
 */
class CheckedChangeListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, z: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as BuyAlleriaBottomDialog
                // The binding is read twice; both reads must return the same binding for the
                // button to follow the check box.
                val first = fragment.binding!! as PredictionFilterBinding
                // The confirm button is enabled exactly while the check box is checked, whatever
                // the listener's own flag says.
                first.confirmButton.isEnabled = (fragment.binding!! as PredictionFilterBinding).checkBox.isChecked
            }
            // kind 1: Material Chip internals (its accessibility helper and internal checked listener), left out (can't compile; README)
            else -> {
                val fragment = target as PaymentBottomDialog
                val first = fragment.binding!! as ItemPlanBinding
                // The select button follows the check box state in the same way as the confirm
                // button in the purchase dialog.
                first.selectButton.isEnabled = (fragment.binding!! as ItemPlanBinding).checkBox.isChecked
            }
        }
    }
}
