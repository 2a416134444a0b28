package app.databinding

import app.challenge.ui.StringUtils

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import com.dormeren.app.ui.healer.availability.entity.AvailableTime as TimeSlot
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binding for one time slot row; it shows the slot's start and end as "HH:mm - HH:mm" in the
 * default locale.
 */
class TimeSlotItemBinding(rootView: View) : ViewDataBinding(null, rootView, 0) {
    @JvmField
    var timeSlot: TimeSlot? = null

    /**
     * Starts at -1 so every bit is set and the first c() pass renders everything; bit 0x1 marks a
     * new timeSlot and 0x4 marks a full rebind.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val timeRangeView: AppCompatTextView

    public override fun setVariable(id: Int, value: Any?): Boolean {
        when (id) {
            76 -> setTimeSlot(value as TimeSlot?)
            // Variable 110 is accepted so the call reports it as handled, but the row never shows
            // the value.
            110 -> {
                val position = value as Int?
            }

            else -> return false
        }
        return true
    }

    fun setTimeSlot(timeSlot: TimeSlot?) {
        this.timeSlot = timeSlot
        // The flag is set under the lock because c() reads and clears it under the same lock.
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(76)
        requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        var timeRange: String? = null
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val timeSlot = this.timeSlot

        // 0x5 covers both a new slot (0x1) and a full rebind (0x4); a null slot formats both ends
        // from epoch zero.
        if (dirtyFlags and 0x5L != 0L) {
            // Start and end are stored in seconds
            val timeStart = 1000L * (timeSlot?.fromTime ?: 0L)
            // Seconds are scaled by 1000 for Date, so a start of 3600 becomes 3,600,000 ms.
            val timeEnd = 1000L * (timeSlot?.tillTime ?: 0L)
            timeRange = StringUtils.concat(
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeStart)) + " - ",
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(
                    Date(
                        timeEnd
                    )
                )
            )
        }
        if (dirtyFlags and 0x5L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(timeRangeView, timeRange)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x4L }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        const val ZERO_FLAGS = 0

        /** Binds an inflated item_simple_time_slot row. */
        @JvmStatic
        fun bind(view: View): TimeSlotItemBinding = TimeSlotItemBinding(view)
    }

    init {
        timeRangeView = ViewDataBinding.mapBindings(null, rootView, 1, null, null)[0] as AppCompatTextView
        timeRangeView.tag = null
        setRootTag(rootView)
        invalidateAll()
    }
}
