/*
 * Receives picker results as untyped values and casts each one by the action code to its expected
 * type. The value is then written into the fragment's date-time or the view model, and a value of
 * the wrong type throws ClassCastException.
 */
package app.profile.ui

import app.gender.CheckableGender
import com.dormeren.app.ui.profile.EditProfileFragment
import com.dormeren.app.ui.alleria.entity.UserLocation
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

// Picker callbacks for [EditProfileFragment]: birth time, birth date, gender and birth location.
internal class EditProfilePickerCallback(private val fragment: EditProfileFragment, private val action: Int) :
    Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return when (action) {
            0 -> {
                // Keeps the date and swaps in the new time, so a stored 08:30 becomes 14:15 on the
                // same day; the display is refreshed after each change.
                fragment.selectedDateTime = LocalDateTime.of(fragment.selectedDateTime.toLocalDate(), value as LocalTime)
                fragment.updateDateTimeDisplay()
                Unit
            }

            1 -> {
                fragment.selectedDateTime = LocalDateTime.of(value as LocalDate, fragment.selectedDateTime.toLocalTime())
                fragment.updateDateTimeDisplay()
                Unit // 日期
            }

            2 -> {
                val sex = value as CheckableGender
                // Only the gender value is stored, not the checkable wrapper.
                fragment.editViewModel.gender.value = sex.gender
                Unit
            }

            else -> {
                fragment.editViewModel.birthLocation.value = value as UserLocation
                Unit
            }
        }
    }
}
