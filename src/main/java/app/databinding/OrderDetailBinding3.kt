/*
 * Binds one Order to a row: it reads the order's schedule time, tag title, title and status, then
 * sets three texts and three button visibilities. setVariable() registers the order as observable
 * slot 0, and its property changes reach onChangeOrderObj(), which ORs 0x1, 0x2 or 0x4 into
 * dirtyFlags; invalidateAll() uses 0x8. executeBindings() takes and clears those bits, then adds
 * 0x10–0x80 to its local copy to choose a status branch before it reads amIHealer(). Status 3
 * shows checkView alone, and any other status shows either overlayView or secondTag depending on
 * amIHealer().
 */
package app.databinding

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
 * Receives already-resolved views and forwards them unchanged to ChoiceItemBinding. dirtyFlags
 * starts at 0, so nothing is pending until setVariable() or invalidateAll() sets a bit.
 */
class OrderDetailBinding3(
    bindingComponent: DataBindingComponent?,
    root: View?,
    btnBuyTicket: AppCompatButton?,
    buyMain: View?,
    buyTicket: AppCompatButton?,
    orderText: AppCompatTextView?,
    orderSymbol: AppCompatTextView?,
    ovValue: AppCompatTextView?,
    status: AppCompatButton?
) : ChoiceItemBinding(
    bindingComponent,
    root,
    btnBuyTicket,
    buyMain,
    buyTicket,
    orderText,
    orderSymbol,
    ovValue,
    status
) {
    /**
     * Bits: 0x1 is the order, 0x2 field 147, 0x4 field 165 and 0x8 a full rebind. Bits 0x10–0x80
     * are only ever set on the local copy inside executeBindings().
     */
    @JvmField
    var dirtyFlags: Long = 0

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this@OrderDetailBinding3) {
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
        // The order is held in the superclass field observable, where setVariable() stores it.
        val orderObj = this.observable as Order?
        var orderTimeString: String? = null
        // 0x9 (the order or a full rebind) feeds the time and the tag, 0xd adds field 165 for the
        // title, and 0xb adds field 147 for the status.
        if (dirtyFlags and 0xfL != 0L.toLong()) {
            if (dirtyFlags and 0x9L != 0L.toLong()) {
                var productScheduleTime = 0L
                if (orderObj != null) {
                    // read orderObj.scheduleTime
                    productScheduleTime = orderObj.scheduleTime
                    // read orderObj.tagTitle
                    orderTagTitle = orderObj.tagTitle
                }
                // scheduleTime is scaled from seconds to the milliseconds Date expects. For
                // example, 3600 becomes 3,600,000 ms, which the formatter shows as 01:00 when the
                // default zone is UTC. A null order gives 0, the epoch.
                productScheduleTime *= 1000
                val time = Date(productScheduleTime)
                val format = "HH:mm"
                val sdf = SimpleDateFormat(
                    format,
                    Locale.getDefault()
                )
                orderTimeString = sdf.format(time)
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
            isStatusThree = orderStatus == 3
            // A null order leaves the status at 0, so it takes the not-3 branch.
            isVisible_0 = !isStatusThree
            if (dirtyFlags and 0xbL != 0L.toLong()) {
                // A status other than 3 adds 0xa0 and status 3 adds 0x50. Only bits 0x20 and 0x80
                // lead to the amIHealer() read below.
                if (isVisible_0) {
                    dirtyFlags = dirtyFlags or 0xa0.toLong()
                } else {
                    dirtyFlags = dirtyFlags or 0x50.toLong()
                }
            }
        }
        // Reached only for a status other than 3, so amIHealer() is never called for a status-3
        // order. With a null order the flag stays false, and orderAmIWaiting becomes true.
        if (dirtyFlags and 0xa0L != 0L.toLong()) {
            if (orderObj != null) {
                // read orderObj.amIHealer()
                orderAmIHealer = orderObj.amIHealer()
            }
            // read !orderObj.amIHealer()
            orderAmIWaiting = if (dirtyFlags and 0x80L != 0L.toLong()) !orderAmIHealer else false
        }
        // For status 3, both the healer flag and the buyer flag end up false; otherwise exactly
        // one is true. For example, status 2 with amIHealer() true shows overlayView and hides
        // secondTag.
        if (dirtyFlags and 0xbL != 0L.toLong()) {
            if (isVisible_0) {
                orderAmIBuyer_1 = orderAmIWaiting
            }
            if (!isVisible_0) {
                orderAmIHealer = false
            }
        } else {
            // Without the status bits these flags go unused, because the visibility block below
            // shares the 0xb mask.
            orderAmIHealer = false
        }
        if (dirtyFlags and 0xbL != 0L.toLong()) {
            BindingAdapters.setVisible(this@OrderDetailBinding3.checkView, isStatusThree)
            BindingAdapters.setVisible(this@OrderDetailBinding3.overlayView as AppCompatButton, orderAmIHealer)
            BindingAdapters.setVisible(this@OrderDetailBinding3.secondTag as AppCompatButton, orderAmIBuyer_1)
        }
        if (dirtyFlags and 0xdL != 0L.toLong()) {
            // A change to field 165 refreshes only the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this@OrderDetailBinding3.titleLabel, orderTitle)
        }
        if (dirtyFlags and 0x9L != 0L.toLong()) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this@OrderDetailBinding3.subtitleLabel, orderTimeString)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this@OrderDetailBinding3.firstTag as AppCompatTextView, orderTagTitle)
        }
    }

    /**
     * 0x8 passes all of the masks 0xf, 0x9, 0xd and 0xb, so a full rebind recomputes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Id 76 is the order. updateRegistration(0, order) moves observer slot 0 to the new order
     * before the order is stored and flagged with 0x1. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (76 == variableId) {
            val order = variable as Order?
            updateRegistration(0, order)
            this.observable = order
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
     * Maps barrierEnd and oval to bindings slots 7 and 8.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.barrierEnd, 7)
            sViewsWithIds.put(R.id.oval, 8)
        }
    }
}
