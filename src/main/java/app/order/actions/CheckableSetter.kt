/*
 * Serves as a three-argument callback that, given an adapter position and a checked flag, fetches
 * that row's model from the binding adapter and writes the flag to it. The index passed in at
 * construction fixes which model type the row is read as, so it must match what the adapter holds
 * at that position.
 */
package app.order.actions

import com.dormeren.app.entities.CheckableLong
import com.dormeren.app.ui.healer.entity.CheckableString
import com.dormeren.app.ui.profile.entity.ExpertType
import com.drake.brv.BindingAdapter
import app.gift.model.CheckableGift
import app.ui.dialog.MenuItem

internal class CheckableSetter(
    private val setup: BindingAdapter,
    private val index: Int
) : (Int, Boolean, Boolean) -> Unit {

    // Sets the checked state of the model at position p1; 14 is the binding field id that gets refreshed.
    override fun invoke(p1: Int, p2: Boolean, p3: Boolean) {
        // Indexes 0 to 4 pick fixed model types; any other value, negatives included, reads the
        // row as CheckableGift.
        when (index) {
            0 -> {
                (setup.getModel<CheckableLong>(p1).also {
                    it.setChecked(p2)
                    it.notifyPropertyChanged(14)
                })
            }

            1 -> {
                // Unlike the other branches, no notifyPropertyChanged call follows this
                // assignment.
                setup.getModel<MenuItem>(p1).checked = p2
            }

            2 -> {
                (setup.getModel<CheckableString>(p1).also {
                    it.checked = p2
                    it.notifyPropertyChanged(14)
                })
            }

            3 -> {
                (setup.getModel<CheckableString>(p1).also {
                    it.checked = p2
                    it.notifyPropertyChanged(14)
                })
            }

            4 -> {
                (setup.getModel<ExpertType>(p1).also {
                    it.checked = p2
                    it.notifyPropertyChanged(14)
                })
            }

            else -> {
                (setup.getModel<CheckableGift>(p1).also {
                    it.checked = p2
                    it.notifyPropertyChanged(14)
                })
            }
        }
    }
}
