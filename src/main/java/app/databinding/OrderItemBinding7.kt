/*
 * Binds one Order to an order row: its schedule time, tag title, title, product tips and three
 * buttons driven by status. setVariable() stores the order in the superclass field listener and
 * registers it as observable slot 0, so the order's property changes come back through
 * onChangeOrderObj() as dirty bits. executeBindings() takes and clears those bits, widens its
 * local copy with 0x10–0x80 to choose the status branch, and writes only the views whose inputs
 * changed. Status 3 shows the item button alone; any other status shows either extra or actionText
 * depending on amIHealer(), and the tips label swaps visibility with tertiaryLabel.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Data-binding implementation for an order row. Each bit of dirtyFlags marks one input as stale:
 * 0x1 the order object, 0x2 field 147, 0x4 field 165, 0x8 the full rebind requested by invalidateAll().
 */
class OrderItemBinding7(
    bindingComponent: DataBindingComponent?,
    root: View?,
    btnBuyTicket: AppCompatButton?,
    buyMain: View?,
    buyTicket: AppCompatButton?,
    orderCount: AppCompatTextView?,
    orderSymbol: AppCompatTextView?,
    orderText: AppCompatTextView?,
    orderTime: AppCompatTextView?,
    status: AppCompatButton?
) : DialogActionBinding(
    bindingComponent,
    root,
    btnBuyTicket,
    buyMain,
    buyTicket,
    orderCount,
    orderSymbol,
    orderText,
    orderTime,
    status
) {
    /**
     * Guarded by synchronized(this). The bits 0x10–0x80 that executeBindings() adds go only to its
     * local copy and never reach this field.
     */
    @JvmField
    var dirtyFlags: Long = 0

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this@OrderItemBinding7) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var orderTagTitle: String? = null
        var orderAmIBuyer_1 = false
        var isVisible_0 = false
        var isStatusThree = false
        var orderAmIHealer = false
        var orderAmIWaiting = false
        var orderStatus = 0
        var orderTitle: String? = null
        var productTips: String? = null
        var isVisible_4 = false
        // The order is held in the superclass field listener, where setVariable() puts it.
        val orderObj = this.listener as Order?
        var androidxTextUtilsIsEmpty_1 = false
        var orderTimeString: String? = null
        // 0x9 (the order or a full rebind) feeds the time, the tag and the tips, 0xd adds field
        // 165 for the title, and 0xb adds field 147 for the status.
        if (dirtyFlags and 0xfL != 0L.toLong()) {
            if (dirtyFlags and 0x9L != 0L.toLong()) {
                var productScheduleTime = 0L
                if (orderObj != null) {
                    // read orderObj.scheduleTime
                    productScheduleTime = orderObj.scheduleTime
                    // read orderObj.tagTitle
                    orderTagTitle = orderObj.tagTitle
                    // read orderObj.productTips
                    productTips = orderObj.productTips
                }
                // Seconds are scaled to milliseconds for Date. For example, 90 becomes 90,000 ms,
                // which shows as 00:01 when the default zone is UTC; a null order gives 0, the
                // epoch.
                productScheduleTime *= 1000
                // read TextUtils.isEmpty(orderObj.productTips)
                androidxTextUtilsIsEmpty_1 = TextUtils.isEmpty(productTips)
                val time = Date(productScheduleTime)
                val format = "HH:mm"
                val sdf = SimpleDateFormat(
                    format,
                    Locale.getDefault()
                )
                orderTimeString = sdf.format(time)
                // read !TextUtils.isEmpty(orderObj.productTips)
                isVisible_4 = !androidxTextUtilsIsEmpty_1
            }
            if (dirtyFlags and 0xdL != 0L.toLong()) {
                if (orderObj != null) {
                    // read orderObj.title
                    orderTitle = orderObj.title
                }
            }
            if (dirtyFlags and 0xbL != 0L.toLong()) {
                if (orderObj != null) {
                    // read orderObj.status
                    orderStatus = orderObj.status
                }
            }
        }
        if (dirtyFlags and 0xbL != 0L.toLong()) {
            // read OrderStatus.INSTANCE
            // Status 3 selects the buyMain branch. Any other value, including 0 when the order is
            // null, takes the other branch.
            isStatusThree = orderStatus == 3
            isVisible_0 = !isStatusThree
            if (dirtyFlags and 0xbL != 0L.toLong()) {
                // A status other than 3 adds 0xa0 to the local copy and status 3 adds 0x50. Only
                // 0xa0 leads to the amIHealer() read below.
                if (isVisible_0) {
                    dirtyFlags = dirtyFlags or 0xa0.toLong()
                } else {
                    dirtyFlags = dirtyFlags or 0x50.toLong()
                }
            }
        }
        // Runs only for a status other than 3. With a null order amIHealer stays false, so
        // orderAmIWaiting becomes true.
        if (dirtyFlags and 0xa0L != 0L.toLong()) {
            if (orderObj != null) {
                // read orderObj.amIHealer()
                orderAmIHealer = orderObj.amIHealer()
            }
            // read !orderObj.amIHealer()
            orderAmIWaiting = if (dirtyFlags and 0x80L != 0L.toLong()) !orderAmIHealer else false
        }
        // For status 3, both the healer flag and the buyer flag end up false; otherwise exactly
        // one is true. For example, amIHealer() false shows actionText and hides extra.
        if (dirtyFlags and 0xbL != 0L.toLong()) {
            if (isVisible_0) {
                orderAmIBuyer_1 = orderAmIWaiting
            }
            if (!isVisible_0) {
                orderAmIHealer = false
            }
        } else {
            // Without the status bits, nothing below reads these flags.
            orderAmIHealer = false
        }
        if (dirtyFlags and 0xbL != 0L.toLong()) {
            BindingAdapters.setVisible(this@OrderItemBinding7.item as AppCompatButton, isStatusThree)
            BindingAdapters.setVisible(this@OrderItemBinding7.extra as AppCompatButton, orderAmIHealer)
            BindingAdapters.setVisible(this@OrderItemBinding7.actionText as AppCompatButton, orderAmIBuyer_1)
        }
        if (dirtyFlags and 0xdL != 0L.toLong()) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this@OrderItemBinding7.tertiaryLabel, orderTitle)
        }
        // Non-empty tips show secondaryLabel and hide tertiaryLabel, while missing or empty tips
        // do the reverse. The title text in tertiaryLabel changes only under mask 0xd.
        if (dirtyFlags and 0x9L != 0L.toLong()) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this@OrderItemBinding7.secondaryLabel, productTips)
            BindingAdapters.setVisible(this@OrderItemBinding7.secondaryLabel, isVisible_4)
            BindingAdapters.setVisible(this@OrderItemBinding7.tertiaryLabel, androidxTextUtilsIsEmpty_1)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this@OrderItemBinding7.quaternaryLabel, orderTimeString)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this@OrderItemBinding7.primaryLabel, orderTagTitle)
        }
    }

    /**
     * 0x8 passes every mask, so a full rebind reloads all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8
        }
        requestRebind()
    }

    /**
     * Returns true while any bit is set. The constructor leaves 0, so nothing is pending until
     * setVariable() or invalidateAll() runs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Variable id 76 is the order. updateRegistration(0, order) registers the listener for local field 0 before the
     * object is stored.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (76 == variableId) {
            val order = variable as Order?
            updateRegistration(0, order)
            this.listener = order
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            notifyPropertyChanged(76)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeOrderObj(observable as Order?, fieldId)
            }
        }
        return false
    }

    /**
     * fieldId 0 is a whole-object change, while 147 and 165 each set their own bit. Any other id
     * returns false, so no rebind is requested.
     */
    private fun onChangeOrderObj(orderObj: Order?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            return true
        } else if (fieldId == 147) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            return true
        } else if (fieldId == 165) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    /**
     * Maps barrierEnd and oval to bindings slots 8 and 9.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.barrierEnd, 8)
            sViewsWithIds.put(R.id.oval, 9)
        }
    }
}
