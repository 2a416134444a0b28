/*
 * Copies each hour and minute the picker reports into the calendar of its TimeSelectDialog,
 * leaving the date and seconds untouched.
 */
package app.ui.dialog

import android.widget.TimePicker
import android.widget.TimePicker.OnTimeChangedListener
import java.util.Calendar

class TimeChangeListener(val dialog: TimeSelectDialog) : OnTimeChangedListener {
    override fun onTimeChanged(view: TimePicker?, hour: Int, minuts: Int) {
        dialog.calendar.set(Calendar.HOUR_OF_DAY, hour)
        dialog.calendar.set(Calendar.MINUTE, minuts)
    }
}
