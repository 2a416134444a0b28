/*
 * Fills one of the location picker dialog's three pickers from a loaded list: kind 0 gives country
 * names to the first picker, kind 1 gives state names to the second, and any other kind gives
 * location names to the third.
 */
package location.picker

import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.location.entity.LocationCountry
import com.dormeren.app.ui.location.entity.LocationState
import com.dormeren.app.ui.alleria.entity.UserLocation

class LocationListUpdater(
    private val dialog: LocationPickerDialog,
    private val kind: Int,
) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        // In every branch an empty list skips the call to p entirely.
        when (kind) {
            0 -> {
                if (list.isNotEmpty()) {
                    dialog.binding.firstPicker.p(list.map { (it as LocationCountry).country }.toTypedArray())
                }
            }
            1 -> {
                if (list.isNotEmpty()) {
                    dialog.binding.secondPicker.p(list.map { (it as LocationState).name }.toTypedArray())
                }
            }
            else -> {
                if (list.isNotEmpty()) {
                    dialog.binding.thirdPicker.p(list.map { (it as UserLocation).name }.toTypedArray())
                }
            }
        }
    }
}
