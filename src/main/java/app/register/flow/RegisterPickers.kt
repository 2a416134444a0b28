/*
 * Three helpers open the registration pickers for birth date, birth time and birth place, and pass
 * the choice to a callback. From Java they are static members of RegisterScreenKt, the name this
 * annotation gives the file. The date and time dialogs open on every call, while the location
 * picker is open at most once at a time.
 */
@file:JvmName("RegisterScreenKt")

package app.register.flow

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.ui.dialog.DatePickerDialog
import app.ui.dialog.LocalTimePickerDialog
import com.dormeren.app.R
import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.alleria.entity.UserLocation
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

// 工具：生日选择（使用原有 DatePickerDialog）
fun showDatePicker(activity: AppCompatActivity, time: LocalDateTime?, onDateSelected: (LocalDate) -> Any?) {
    // The third argument is the current time in whole seconds: 12,345 ms becomes 12 s, with the
    // remainder dropped.
    DatePickerDialog(
        activity,
        time,
        System.currentTimeMillis() / 1000,
        activity.getString(R.string.birthday),
        { onDateSelected(it) }
    ).show()
}

// 工具：时间选择（使用原有 LocalTimePickerDialog）
fun showTimePicker(activity: AppCompatActivity, time: LocalDateTime?, onTimeSelected: (LocalTime) -> Any?) {
    LocalTimePickerDialog(
        activity,
        time,
        activity.getString(R.string.time_of_birthday),
        activity.getString(R.string.confirm),
        { onTimeSelected(it) }
    ).show()
}

// 工具：位置选择（使用 DialogFragment）
fun showLocationPicker(activity: AppCompatActivity, onLocationSelected: (UserLocation) -> Any?) {
    val fm = activity.supportFragmentManager
    // Showing a fragment on a destroyed FragmentManager throws, so the call is dropped silently
    // instead.
    if (fm.isDestroyed) return
    // Skips opening when a dialog with this tag is already attached, so rapid repeated taps never
    // stack two location pickers; the tag must match the one passed to showNow below.
    if (fm.findFragmentByTag("LocationPickerDialog") != null) return
    val dialog = LocationPickerDialog().apply {
        arguments = bundleOf("kColorId" to R.color.c_purple_dark)
        // The explicit this sets the dialog's property, while the unqualified name inside the
        // lambda is this function's parameter, because a parameter shadows the receiver's member;
        // a value that is not a UserLocation throws at the cast.
        this.onLocationSelected = { onLocationSelected(it as UserLocation) }
    }
    // showNow commits synchronously, so the tag is findable immediately and the duplicate check
    // above holds even for a second call in the same frame.
    dialog.showNow(fm, "LocationPickerDialog")
}
