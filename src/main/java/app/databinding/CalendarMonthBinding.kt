/*
 * Keeps a month title label in step with a booking view model. Setting the view model, or a change
 * to its observable month start, only ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later consumes those bits and reformats the title. The month start is read as
 * seconds since the epoch and shown as abbreviated month and year in the default locale.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableLong
import androidx.recyclerview.widget.RecyclerView
import app.booking2.HealerBookingViewModel
import com.dormeren.app.R
import com.haibin.calendarview.CalendarView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarMonthBinding(bindingComponent: DataBindingComponent?, root: View, recyclerView: RecyclerView?, calendarView: CalendarView?, ivPrevious: AppCompatImageView?, ivNext: AppCompatImageView?, ivNextYear: AppCompatImageView?, nextYear: Layer?, tvTitle: AppCompatTextView?)  : CalendarBinding3(bindingComponent, root, recyclerView, calendarView, ivPrevious, ivNext, ivNextYear, nextYear, tvTitle)
 {
    /**
     * Bit set of pending work: 0x1 means the month start value changed, 0x2 that a new view model
     * was set and 0x4 that everything was invalidated. executeBindings reads these bits and clears
     * them.
     */
    @JvmField
    var mDirtyFlags = 0L
    /**
     * Only variable id 179 is accepted. Any other id returns false, so the caller knows this
     * binding did not take the value.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            179 -> {
                setCalendarViewModel(value as HealerBookingViewModel?)
                return true
            }
        }
        return false
    }

    override fun setCalendarViewModel(CalendarViewModel: HealerBookingViewModel?) {
        this.viewModel = CalendarViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(179)
        requestRebind()
    }

    public override fun executeBindings() {
        var tvTitleSetTextJavaLangStringFormatCalendarViewModelMonthStartA: String? = null
        var monthStart: ObservableLong? = null
        val dirtyFlags: Long
        // Reading and resetting the flags under one lock means a bit set by another thread between
        // the two steps cannot be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        val viewModel = this.viewModel
        val status = dirtyFlags and 0x7L
        if(status != 0L) {
            if(viewModel != null) {
                monthStart = viewModel.monthStart
            }
            // Registration runs even when monthStart is null, which drops the listener on a
            // previously bound model's month start; later changes then arrive through
            // onFieldChange as local id 0.
            updateRegistration(0, monthStart)
            // Example: a null view model or value gives 0, which times 1000 is the epoch instant,
            // so the title shows the epoch's month and year in the device's time zone.
            val monthStartA = monthStart?.get() ?: 0L
            val date = Date(monthStartA * 1000L)
            val pattern = "MMM yyyy"
            val locale: Locale = Locale.getDefault()
            val simpleDateFormat = SimpleDateFormat(pattern, locale)
            tvTitleSetTextJavaLangStringFormatCalendarViewModelMonthStartA = simpleDateFormat.format(date)
        }
        if(status != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(monthTitle, tvTitleSetTextJavaLangStringFormatCalendarViewModelMonthStartA)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when(localFieldId) {
            0 -> {
                return onChangeCalendarViewModelMonthStart(obj as ObservableLong?, fieldId)
            }
        }
        return false
    }

    /**
     * Only field id 0, a change of the whole observable value, marks bit 0x1; other ids are
     * reported as unhandled.
     */
    private fun onChangeCalendarViewModelMonthStart(CalendarViewModelMonthStart: ObservableLong?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Maps layout view ids to their slots in the bound-views array, for views that are found
         * by id rather than by binding tag.
         */
        init {
            sViewsWithIds.apply {
                this.put(R.id.layout_title, 2)
                this.put(R.id.iv_back, 3)
                this.put(R.id.tv_title, 4)
                this.put(R.id.nextYear, 5)
                this.put(R.id.iv_next_year, 6)
                this.put(R.id.iv_previous, 7)
                this.put(R.id.iv_next, 8)
                this.put(R.id.calendarView, 9)
                this.put(R.id.content, 10)
                this.put(R.id.availableTimeList, 11)
            }
        }
    }
}
