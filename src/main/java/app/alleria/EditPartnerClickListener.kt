/*
 * Handles clicks on the partner edit screen, with kind choosing the action: 0 opens a delete
 * confirmation, 1 a birthday date picker, 2 a birth time picker, 3 a location picker, and any
 * other value toggles the gender list. Each picker reports back through EditPartnerPickerCallback,
 * whose own kind selects the field it writes, so the two kind numbers do not line up: date uses 3,
 * time 2, location 1.
 */
package app.alleria

import android.view.View
import androidx.core.os.bundleOf
import app.common.CallbackAdapter
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.DatePickerDialog
import app.ui.dialog.LocalTimePickerDialog
import com.dormeren.app.R
import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.alleria.EditPartnerFragment
import keyboard.hideKeyboard

class EditPartnerClickListener(
    val fragment: EditPartnerFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                ConfirmDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.confirm_deletion),
                    subtitle = fragment.getString(R.string.delete_profile_desc),
                    cancelBtnTxt = fragment.getString(R.string.cancel),
                    confirmBtnTxt = fragment.getString(R.string.delete),
                    confirmCallback = CallbackAdapter(fragment,18)
                ).show()
            }

            1 -> {
                // Callback kind 3 falls into that callback's date branch, which keeps the current
                // time of day.
                DatePickerDialog(
                    context = fragment.requireContext(),
                    initialDate = fragment.partnerViewModel().birthDateTime,
                    unusedId = System.currentTimeMillis() / 1000,
                    title = fragment.getString(R.string.birthday),
                    onSelectedDate = EditPartnerPickerCallback(fragment, 3)
                ).show()
            }

            2 -> {
                // Both pickers start from the same birthDateTime, and each one replaces only its
                // own half of it.
                val timePicker = LocalTimePickerDialog(
                    context = fragment.requireContext(),
                    time = fragment.partnerViewModel().birthDateTime,
                    title = fragment.getString(R.string.time_of_birthday),
                    confirmText = fragment.requireContext().getString(R.string.confirm),
                    onSelectedTime = EditPartnerPickerCallback(fragment, 2)
                )
                timePicker.show()
            }

            3 -> {
                // Showing a dialog after the fragment manager has saved its state throws, so the
                // click is ignored then.
                fragment.requireActivity().supportFragmentManager.let { fm ->
                    if (fm.isStateSaved.not()) {
                        val tag = "LocationPickerDialog"
                        // An already attached picker is left as it is
                        val existing = fm.findFragmentByTag(tag)
                        if (existing == null) {
                            LocationPickerDialog().apply {
                                arguments = bundleOf(Pair("kColorId", R.color.c_purple_dark))
                                // Callback kind 1 stores the chosen location in partnerIdField.
                                onLocationSelected = EditPartnerPickerCallback(fragment, 1)
                            }.showNow(fm, tag)
                        }
                    }
                }
            }

            else -> {
                // Requires the fragment's binding to be present; a null binding throws here.
                val picker = fragment.binding!!.genderRecyclerView
                // Acts as a toggle: a visible list is hidden, otherwise the keyboard is dismissed
                // and the list shown.
                if (picker.visibility == View.VISIBLE) {
                    picker.visibility = View.GONE
                } else {
                    fragment.requireActivity().hideKeyboard()
                    picker.visibility = View.VISIBLE
                }
            }
        }
    }
}
