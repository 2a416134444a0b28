/*
 * Setter callbacks for the profile edit form's birth date, birth time and location fields. Kinds 0
 * and 3 behave the same, as do kinds 1 and 4, and kind 2 and any higher kind.
 */
package app.register.flow

import app.profile.ProfileEditViewModel
import com.dormeren.app.ui.alleria.entity.UserLocation
import java.time.LocalDate
import java.time.LocalTime

class ProfileValueSetter(
    val viewModel: ProfileEditViewModel,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> viewModel.setBirthDate(o as LocalDate)
            1 -> viewModel.setBirthTime(o as LocalTime)
            2 -> {
                val location = o as UserLocation
                // The new location is stored before the check, so isLocationValid sees the new
                // value.
                viewModel.locationState.value = location
                // The valid flag is set to true only when the check reports the location as not
                // valid, and it is never reset to false here.
                if (!viewModel.isLocationValid()) {
                    viewModel.locationValidState.value = true
                }
            }
            3 -> viewModel.setBirthDate(o as LocalDate)
            4 -> viewModel.setBirthTime(o as LocalTime)
            else -> {
                val location = o as UserLocation
                viewModel.locationState.value = location
                if (!viewModel.isLocationValid()) {
                    viewModel.locationValidState.value = true
                }
            }
        }
        return Unit
    }
}
