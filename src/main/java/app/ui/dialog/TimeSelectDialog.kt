/*
 * Lets the user pick a time of day in a bottom sheet and returns it as epoch milliseconds. The
 * calendar starts at the moment of construction and moves to initialMillis once the picker is laid
 * out. TimeChangeListener writes picker changes into the calendar, and confirming reports
 * calendar.timeInMillis, so the date and seconds come from the starting moment.
 */
package app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import app.databinding.TimePickerBinding
import com.dormeren.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import util.ScreenUtils

class TimeSelectDialog(context: Context,
                       val initialMillis: Long?,  // 自定义传入目标毫秒数
                       val is24Hour: Boolean = false,
                       val onConfirm: ((Long) -> Unit)? // 确定回调
) : BottomSheetDialog(context, R.style.BottomDialogStyle) {
    val binding: TimePickerBinding
    val calendar: Calendar

    init {
        val confirmText = context.getString(R.string.confirm)

        binding = TimePickerBinding.inflate(LayoutInflater.from(context))
        // 初始化日历
        calendar = Calendar.getInstance()

        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        binding.title = null
        binding.buttonText = confirmText
        val win = window
        if (win != null) {
            val lp = win.attributes
            lp.width = ScreenUtils.screenWidth(context)
            lp.gravity = Gravity.BOTTOM
            win.attributes = lp
            win.setGravity(Gravity.BOTTOM)
        }

        binding.timePicker.setIs24HourView(true)
        binding.button.setOnClickListener {
            // Without any picker change, this is initialMillis or the construction moment.
            onConfirm?.invoke(calendar.timeInMillis)
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // 1. 设置时间变化监听
        binding.timeListener = TimeChangeListener(this)
        // 2. 设置默认时间（初始值或当前时间）
        binding.timePicker.post {
            // Runs on every start, so reopening resets the calendar to initialMillis when one is
            // given.
            initialMillis?.let { calendar.timeInMillis = it }
            binding.timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
            binding.timePicker.minute = calendar.get(Calendar.MINUTE)
        }
    }


}
