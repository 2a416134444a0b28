/*
 * target is typed Any but must be a LocationPickerDialog, or invoke throws on the cast.
 * requireActivity also throws if the dialog isn't attached to an activity.
 */
package owners

import com.dormeren.app.ui.location.LocationPickerDialog

/**
 * Gives the host activity of a location picker dialog, the store owner its view model is
 * resolved against (CallBindingBase kind 4, moved out so the dialog no longer reaches that class).
 */
class LocationPickerHost(@JvmField val target: Any) : () -> Any? {
    override fun invoke(): Any? = (target as LocationPickerDialog).requireActivity()
}
