/*
 * Shows a bottom sheet with a title, a confirm button and a date picker, and keeps the picked day
 * in selectedDate. init seeds selectedDate from initialDate, onStart expands the sheet and loads
 * the picker from selectedDate, and the picker's listener writes each change back.
 */
package app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater

import app.ui.callbacks.ClickDispatcher

import com.dormeren.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.databinding.DatePickerDialogBinding

import java.time.LocalDate
import java.time.LocalDateTime

import util.ScreenUtils

/**
 * Bottom sheet dialog with a date picker, an optional title and a confirm button
 */
class DatePickerDialog(
    context: Context,
    initialDate: LocalDateTime?,
    val unusedId: Long?,
    title: String?,
    val onSelectedDate: (LocalDate) -> Any?
) : BottomSheetDialog(context, R.style.BottomDialogStyle) {
    val minDate: Long? = null

    val binding = DatePickerDialogBinding.inflate(
        LayoutInflater.from(context)
    )

    var selectedDate = LocalDate.now()

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        binding.title = title
        binding.buttonText = context.getString(R.string.confirm)

        // Configure dialog window
        window?.apply {
            attributes = attributes?.apply {
                width = ScreenUtils.screenWidth(context)
                gravity = Gravity.BOTTOM
            }
            setGravity(Gravity.BOTTOM)
        }

        binding.confirmButton.setOnClickListener(ClickDispatcher(this, 4))

        // Only year, month and day of initialDate are kept; a null initialDate leaves selectedDate
        // at today.
        initialDate?.let { ldt ->
            selectedDate = LocalDate.of(ldt.year, ldt.monthValue, ldt.dayOfMonth)
        }
    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.datePicker.post(
            Runnable {
                // DatePicker months are zero-based and LocalDate months one-based, hence the -1
                // and +1: March 5 goes in as month 2, and picking month 11 stores December. Each
                // onStart re-seeds the picker from selectedDate, so reopening shows the last pick.
                binding.datePicker.init(
                    selectedDate.year,
                    selectedDate.monthValue - 1,
                    selectedDate.dayOfMonth
                ) { _, year, month, day ->
                    selectedDate = LocalDate.of(year, month + 1, day)
                }
            }
        )
    }
}
