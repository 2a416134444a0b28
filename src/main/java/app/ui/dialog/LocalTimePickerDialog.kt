/*
 * Lets the user pick an hour and minute in a 24-hour TimePicker inside an expanded bottom sheet,
 * and returns the pick as a LocalTime when the button is tapped. selectedTime starts as the
 * current time, or as the hour and minute of the given LocalDateTime, and the picker is set from
 * it after layout. The change listener is attached only after that, so setting the initial values
 * does not pass through it.
 */
package app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import app.databinding.TimePickerBinding
import com.dormeren.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.LocalDateTime
import java.time.LocalTime
import util.ScreenUtils

class LocalTimePickerDialog(
    context: Context,
    time: LocalDateTime? = null,
    title: String? = null,  // 自定义标题（如 "选择生日时间"）
    confirmText: String,  // 自定义按钮文本（如 "确定"）
    val onSelectedTime: (LocalTime) -> Unit // 确定回调
) : BottomSheetDialog(context, R.style.BottomDialogStyle) {
    val binding: TimePickerBinding = TimePickerBinding.inflate(LayoutInflater.from(context))
    var selectedTime: LocalTime = LocalTime.now()
    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        binding.run {
            this.title = title
            this.buttonText = confirmText
        }
        val win = window
        if (win != null) {
            val lp = win.attributes
            lp.width = ScreenUtils.screenWidth(context)
            lp.gravity = Gravity.BOTTOM
            win.attributes = lp
            win.setGravity(Gravity.BOTTOM)
        }

        binding.timePicker.setIs24HourView(true)
        if (time != null) {
            // Date and seconds are dropped; for example, a value at 14:05:37 gives 14:05.
            selectedTime = LocalTime.of(time.hour, time.minute)
        }
        binding.button.setOnClickListener{
            // If the picker was never moved, this is the starting value.
            onSelectedTime.invoke(selectedTime)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.timePicker.post {
            // Re-applied on every start, so reopening shows the last confirmed or changed time.
            binding.timePicker.hour = selectedTime.hour
            binding.timePicker.minute = selectedTime.minute
            binding.timePicker.setOnTimeChangedListener { _, hour, minute ->
                selectedTime = LocalTime.of(hour, minute)
            }
        }
    }
}
