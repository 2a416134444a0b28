/*
 * Binds one order row to three labels: the order's title, its schedule time as hours and minutes,
 * and its tag title. The order is both the bound variable and an observable registered under local
 * id 0. Whole-object changes and changes to field 165 therefore set separate dirty bits.
 * executeBindings uses those bits to choose which labels to rewrite: the time and tag only for a
 * whole-object change or a full invalidation, and the title for field 165 as well.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderItemBinding6(bindingComponent: DataBindingComponent?, root: View, view: View?, titleView: AppCompatTextView?, timeView: AppCompatTextView?, tagView: AppCompatTextView?) : RatingItemBinding(bindingComponent, root,
        view,
        titleView,
        timeView,
        tagView) {
    /**
     * Bits: 1 means the order changed as a whole, 2 that field 165 of the order changed, 4 a full
     * invalidation.
     */
    @JvmField
    var mDirtyFlags = 0L

    /**
     * Clears the tags on the root and the three bound labels, ties the root to this binding and
     * queues a full bind with bit 4.
     */
    private constructor(root: View, bindings: Array<Any?>) : this(null, root,
            bindings[4] as View?,
            bindings[1] as AppCompatTextView?,
            bindings[2] as AppCompatTextView?,
            bindings[3] as AppCompatTextView?) {
        (bindings[0] as View).tag = null
        titleText.tag = null
        starImage.tag = null
        container.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /** Binds item_healer_task_list: the title (binding_1), the start time (binding_2), the tag (binding_3), btStart and oval. */
    constructor(root: View) : this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds))

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = false
        // Variable id 76 takes an Order. Registering it first makes this binding observe the new
        // order's property changes before the stored reference and the dirty bit are updated.
        if (76 == variableId) {
            val value = variable as Order?
            updateRegistration(0, value)
            this.listener = value
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(76)
            requestRebind()
            variableSet = true
        }
        return variableSet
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
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Any local id other than 0, or any field other than 0 or 165, returns false, telling the
     * caller that no rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var retVal = true
        when (localFieldId) {
            0 -> {
                obj as Order?
                when (fieldId) {
                    0 -> synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    165 -> synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    else -> retVal = false
                }
            }
            else -> retVal = false
        }
        return retVal
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        var scheduleTimeText: String? = null
        var orderTitle: String? = null
        var orderTagTitle: String? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val order = this.listener as Order?
        val flagsDirty = dirtyFlags and 7L
        // 7 covers all three bits, while 5 covers only bits 1 and 4. Example: a change to field
        // 165 leaves 2 pending, so flagsDirty is 2, flagsDirty2 is 0, and only the title is
        // rewritten.
        val flagsDirty2 = dirtyFlags and 5L
        if (flagsDirty != 0L) {
            if (flagsDirty2 != 0L) {
                val scheduleTime: Long
                if (order != null) {
                    scheduleTime = order.scheduleTime
                    orderTagTitle = order.tagTitle
                } else {
                    scheduleTime = 0L
                    orderTagTitle = null
                }
                // Schedule time is in seconds. A missing order gives 0, which is shown as the
                // epoch's hour and minute in the default time zone.
                val date = Date(scheduleTime * 1000L)
                scheduleTimeText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
            }
            if (order != null) {
                orderTitle = order.title
            }
        }
        if (flagsDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, orderTitle)
        }
        if (flagsDirty2 != 0L) {
            // The time and tag labels are held in base fields named starImage and container, and
            // they are cast to text views here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(starImage as AppCompatTextView?, scheduleTimeText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(container as AppCompatTextView?, orderTagTitle)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * btStart and oval are found by id and placed in slots 4 and 5; slot 4 goes to the base
         * class as its view parameter.
         */
        init {
            sViewsWithIds.apply {
                this.put(R.id.btStart, 4)
                this.put(R.id.oval, 5)
            }
        }
    }
}
