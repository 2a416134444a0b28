/*
 * Drives a calendar page from an availability view model. The month title follows the model's
 * current time, and a list plus an empty-state layout follow its time set history. Each observable
 * the page reads is registered under a local id, and its change callback sets a matching dirty
 * bit. executeBindings then recomputes only the outputs whose mask overlaps the pending bits,
 * while the private constructor pulls the calendar, list, buttons, title and text views from fixed
 * slots of the mapped array.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.databinding.ObservableLong
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.healer.report.AvailabilityViewModel
import com.dormeren.app.R
import com.dormeren.app.widgets.SimpleTitle
import com.haibin.calendarview.CalendarView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarPageBinding private constructor(root: View, bindings: Array<Any?>) : CalendarBinding4(null, root,
        bindings[10] as CalendarView?,
        bindings[3] as RecyclerView?,
        bindings[7] as AppCompatImageView?,
        bindings[8] as AppCompatImageView?,
        bindings[5] as Layer?,
        bindings[4] as SimpleTitle?,
        bindings[1] as AppCompatTextView?) {
    /**
     * Starts with all bits set; the init block then replaces it with 0x10 through invalidateAll.
     * Bits: 0x1 current time value, 0x2 the value routed to onChangeCurrentTime, 0x4 time set
     * history, 0x8 view model, 0x10 full invalidation.
     */
    @JvmField
    var mDirtyFlags = -1L
    /**
     * Empty-state view whose visibility is the inverse of having history items.
     */
    @JvmField
    val emptyLayout: LinearLayout = bindings[2] as LinearLayout

    /**
     * mapBindings walks the inflated layout and fills a 12-slot array, using sViewsWithIds to
     * place views found by id.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds))

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            26 -> value as ObservableLong?
            179 -> setViewModel(value as AvailabilityViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Stores the model and marks bit 0x8, which lies inside both the title mask and the list mask,
     * so both sections rerun. It then notifies observers of property 179 and schedules a rebind.
     */
    override fun setViewModel(ViewModel: AvailabilityViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(179)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewCurrentTime(obj as ObservableLong?, fieldId)
            1 -> return onChangeCurrentTime(obj as ObservableLong?, fieldId)
            2 -> return onChangeViewTimeSetsHistory(obj as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewCurrentTime(ViewCurrentTime: ObservableLong?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeCurrentTime(CurrentTime: ObservableLong?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewTimeSetsHistory(ViewTimeSetsHistory: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var viewModelTimeSetsHistoryGetValue: List<*>? = null
        var javaLangStringFormatViewCurrentTimeGet_a: String? = null
        var viewModelTimeSetsHistoryGetValueSizeInt0 = false
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        // 0x1d is the union of every input that feeds either output. The inner masks split it:
        // 0x19 for the title (time, model, invalidate) and 0x1c for the list (history, model,
        // invalidate). Example: a history change alone leaves 0x4 pending, so only the list and
        // the empty layout are touched.
        val FLDirty = dirtyFlags and 0x1dL
        if (FLDirty != 0L) {
            if (dirtyFlags and 0x19L != 0L) {
                val viewCurrentTime = viewModel?.currentTime
                updateRegistration(0, viewCurrentTime)
                val viewCurrentTimeA = viewCurrentTime?.get() ?: 0L
                // The stored time is in seconds; multiplying by 1000 gives the milliseconds Date
                // expects.
                val date = Date(viewCurrentTimeA * 1000L)
                val pattern = "MMM yyyy"
                val locale = Locale.getDefault()
                val simpleDateFormat = SimpleDateFormat(pattern, locale)
                javaLangStringFormatViewCurrentTimeGet_a = simpleDateFormat.format(date)
            }
            if (dirtyFlags and 0x1cL != 0L) {
                val viewTimeSetsHistory = viewModel?.timeSetsHistory
                // LiveData registration moves observation to the current model's history, so later
                // value changes reach onFieldChange as local id 2.
                updateLiveDataRegistration(2, viewTimeSetsHistory)
                if (viewTimeSetsHistory != null) {
                    viewModelTimeSetsHistoryGetValue = viewTimeSetsHistory.value as List<*>?
                }
                // A null model, a null LiveData and a null value all count as size 0, so the empty
                // layout shows whenever there is nothing to list.
                if ((viewModelTimeSetsHistoryGetValue?.size ?: 0) == 0) {
                    viewModelTimeSetsHistoryGetValueSizeInt0 = true
                }
            }
        }
        if (dirtyFlags and 0x1cL != 0L) {
            BindingAdapters.setModels(recyclerView, viewModelTimeSetsHistoryGetValue)
            BindingAdapters.setVisible(emptyLayout, viewModelTimeSetsHistoryGetValueSizeInt0)
        }
        if (dirtyFlags and 0x19L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, javaLangStringFormatViewCurrentTimeGet_a)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.apply {
                put(R.id.simpleTitle, 4)
                put(R.id.nextYear, 5)
                put(R.id.iv_next_year, 6)
                put(R.id.iv_previous, 7)
                put(R.id.iv_next, 8)
                put(R.id.calendarLayout, 9)
                put(R.id.calendarView, 10)
                put(R.id.content, 11)
            }
        }
    }

    init {
        // Clears the binding tags on the views this class writes. setRootTag then ties the root to
        // this binding, and invalidateAll queues the first full bind with bit 0x10.
        this.recyclerView.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        this.emptyLayout.setTag(null)
        this.titleText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
