/*
 * Binds one day's available-time row: a title text computed from an AvailableTimeSet and the view
 * model's selected date, and a container view fed with the set's time slots. Setters and
 * field-change callbacks only OR bits into dirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and updates just the views whose bits are set. The
 * bits are 1 for the set or its whole value, 2 for selectedDate, 4 for the view model, 8 for the
 * slot list and 16 for full invalidation.
 */
package app.databinding

import androidx.databinding.ViewDataBinding
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableLong
import com.dormeren.app.R
import com.dormeren.app.ui.healer.availability.entity.AvailableTimeSet
import com.dormeren.app.widgets.DayAvailableTimeContainerView
import app.healer.report.AvailabilityViewModel

class AvailableTimeItemBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ItemDayAvailableTimeBinding(null, root, bindings[2] as DayAvailableTimeContainerView) {

    /**
     * mapBindings fills a five-slot array: index 0 is the root layout, 1 the title and 2 the slot
     * container, while the edit and delete layouts land at 3 and 4 through viewsWithIds.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewsWithIds))

    // One bit per observed field or variable; -1 until the first full binding
    var dirtyFlags: Long = -1L
    val titleText: AppCompatTextView

    init {
        bindings[4] as LinearLayout
        bindings[3] as LinearLayout
        (bindings[0] as LinearLayout).setTag(null)
        titleText = bindings[1] as AppCompatTextView
        titleText.setTag(null)
        container.setTag(null)
        setRootTag(root)
        // Sets the full-invalidation bit so the first executeBindings fills both the title and the
        // container.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (76 == variableId) {
            // Registration slot 0 observes the set, so its own property changes come back through
            // onFieldChange with local id 0.
            val timeSet = variable as AvailableTimeSet?
            updateRegistration(0, timeSet)
            this.availableTimes = timeSet
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(76)
            requestRebind()
        } else {
            // Only ids 76 and 179 belong to this layout; any other id is reported as unhandled.
            if (179 != variableId) {
                return false
            }
            setViewModel(variable as AvailabilityViewModel?)
        }
        return true
    }

    override fun setViewModel(viewModel: AvailabilityViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(179)
        requestRebind()
    }

    override fun executeBindings() {
        val dirty: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val timeSet = this.availableTimes
        val viewModel = this.viewModel
        var title: String? = null
        // Slots are read only when the set, its slot list or a full invalidation is pending (mask
        // 0x19); a null set yields null slots.
        val timeSlots =
            if ((dirty and 0x1fL) != 0L && (dirty and 0x19L) != 0L && timeSet != null) timeSet.timeSlotList else null
        // The title depends on the set, the selected date, the view model and full invalidation
        // (0x17). For example, a change to selectedDate alone gives dirty 2, so the title is
        // recomputed and the container is left alone.
        val titleFlags = dirty and 0x17L
        if (titleFlags != 0L) {
            val selectedDate: ObservableLong? = viewModel?.selectedDate
            // Re-registering slot 1 moves observation to the current view model's selectedDate; a
            // missing view model or date passes 0 as the time.
            updateRegistration(1, selectedDate)
            val time = if (selectedDate != null) selectedDate.get() else 0L
            if (timeSet != null) {
                title = timeSet.getAvailableTimeTitle(time)
            }
        }
        if (titleFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title)
        }
        if ((dirty and 0x19L) != 0L) {
            container.setTimeSlots(timeSlots)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local id 0 is the set and 1 the selected date. Field id 0 means the whole object
        // changed. Field 162 on the set raises only bit 8, which refreshes the container but not
        // the title.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            obj as ObservableLong?
            if (fieldId != 0) {
                return false
            }
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        obj as AvailableTimeSet?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
        } else {
            // 162 marks a change of the bound set's time slot list
            if (fieldId != 162) {
                return false
            }
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
        }
        return true
    }

    companion object {
        val viewsWithIds: SparseIntArray = SparseIntArray()

        init {
            viewsWithIds.put(R.id.edit, 3)
            viewsWithIds.put(R.id.delete, 4)
        }
    }
}
