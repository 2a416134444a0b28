package app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater

import app.ui.callbacks.ClickDispatcher

import com.dormeren.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.databinding.DatePickerDialogBinding

import java.util.Calendar

import util.ScreenUtils

/**
 * Bottom sheet dialog with a date picker and a confirm button
 */
class DateRangePickerDialog(
    context: Context,
    val initialDate: Long?,
    val minDate: Long? = null,
    val maxDate: Long? = null,
    val onDateSelected: ((Long) -> Unit)?
) : BottomSheetDialog(context, R.style.BottomDialogStyle) {
    val binding = DatePickerDialogBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Starts at initialDate when given, otherwise at the current time; the dates are epoch
     * seconds, and a date not yet set (-1) starts at the current time.
     */
    val calendar = Calendar.getInstance().apply { initialDate?.takeIf { it != -1L }?.let { timeInMillis = it * 1000 } }

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        binding.title = null
        binding.buttonText = context.getString(R.string.confirm)

        // Configure dialog window
        window?.apply {
            attributes = attributes?.apply {
                width = ScreenUtils.screenWidth(context)
                gravity = Gravity.BOTTOM
            }
            setGravity(Gravity.BOTTOM)
        }

        binding.confirmButton.setOnClickListener(ClickDispatcher(this, 3))
    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // init below sets the picker's listener too, so it passes the binding's: a null one would
        // drop the listener the binding attached, and the picked date would never reach the calendar.
        binding.setDateChangedListener(DateChangeListener(this))
        // Posting delays init until the picker view is attached and laid out.
        binding.datePicker.post(
            Runnable {
                minDate?.let { binding.datePicker.minDate = it * 1000 }
                maxDate?.let { binding.datePicker.maxDate = it * 1000 }
                binding.datePicker.init(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    binding.dateChangedListener
                )
            },
        )
    }
}
