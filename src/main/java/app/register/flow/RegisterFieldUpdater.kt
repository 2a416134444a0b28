/*
 * Input handlers for the registration form. Kind 0 handles the name, kind 1 the invite code, and
 * any other kind the birth date. Each handler writes the new value into the view model's state,
 * and the name and date handlers also update a paired validity flag.
 */
package app.register.flow

import app.profile.ProfileFormViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class RegisterFieldUpdater(
    val viewModel: ProfileFormViewModel,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val name = o as String
                viewModel.nameState.value = name
                val nameFilled = viewModel.nameValidState
                // The flag is written only when it would change. For example, typing "A" into an
                // empty name flips it from false to true, while a second letter leaves it
                // untouched.
                if (nameFilled.value as Boolean != name.length > 0) {
                    nameFilled.value = name.length > 0
                }
            }
            1 -> {
                val value = o as String
                viewModel.inviteCode.value = value
            }
            else -> {
                val date = o as LocalDate
                // Replaces the date part and keeps the stored time of day
                viewModel.birthDateTime = LocalDateTime.of(
                    date,
                    viewModel.birthDateTime.toLocalTime()
                )
                // A date such as 1990-03-05 is stored in cityTextState as "05/03/1990".
                val formatted = date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                viewModel.cityTextState.value = formatted
                val cityValid = viewModel.cityValidState
                // Once set to true, this flag is never set back to false by this handler.
                if (!(cityValid.value as Boolean)) {
                    cityValid.value = true
                }
            }
        }
        return Unit
    }
}
