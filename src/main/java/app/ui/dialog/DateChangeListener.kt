/*
 * Copies each date the picker reports into the dialog's shared calendar field by field;
 * monthOfYear stays zero-based, as Calendar.MONTH expects.
 */
package app.ui.dialog

import android.widget.DatePicker

import java.util.Calendar

class DateChangeListener(val dialog: DateRangePickerDialog) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(
        view: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
    ) {
        dialog.calendar.set(Calendar.YEAR, year)
        dialog.calendar.set(Calendar.MONTH, monthOfYear)
        dialog.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    }
}
