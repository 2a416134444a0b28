/*
 * Turns a picker's selection change into the next-level load: kind 0 loads states for the chosen
 * country's iso, and any other kind loads locations for the chosen state.
 */
package location.picker

import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.location.entity.LocationCountry
import widget.ValueChangeListener

class LocationPickerChangeListener(
    private val dialog: LocationPickerDialog,
    private val kind: Int,
) : ValueChangeListener {
    override fun onValueChanged(oldValue: Int, newValue: Int) {
        if (oldValue == newValue) return
        when (kind) {
            0 -> {
                val list = dialog.viewModel.countriesLive.value ?: return
                // A null list or an index outside it, such as 3 in a three-item list, loads
                // nothing.
                if (newValue in list.indices) {
                    dialog.viewModel.loadStates((list[newValue] as LocationCountry).iso)
                }
            }
            else -> {
                val list = dialog.viewModel.statesLive.value ?: return
                if (newValue in list.indices) {
                    dialog.viewModel.loadLocations(list[newValue])
                }
            }
        }
    }
}
