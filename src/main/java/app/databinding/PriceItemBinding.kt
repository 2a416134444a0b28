/*
 * Binds one selectable service price row: a ServicePriceItem supplies the title, prices, discount
 * text and availability, an ObservableInt supplies the active state, and an ObservableField
 * holding the chosen item drives the selection. Setters and change callbacks OR bits into
 * mDirtyFlags. executeBindings derives extra bits from the item's discount and disabled values,
 * then uses them to choose labels, visibility, alpha and the selected state. Only the groups whose
 * mask overlaps the pending bits are recomputed and applied.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.format.NumberUtils
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.ServicePriceItem

class PriceItemBinding(
    bindingComponent: DataBindingComponent?,
    view: View,
    primaryLabel: AppCompatTextView,
    secondaryLabel: AppCompatTextView,
    divider: ConstraintLayout,
    tertiaryLabel: AppCompatTextView,
    quaternaryLabel: AppCompatTextView,
    actionText: AppCompatTextView
) : DialogActionBinding(
    bindingComponent,
    view,
    primaryLabel,
    secondaryLabel,
    divider,
    tertiaryLabel,
    quaternaryLabel,
    actionText
) {
    /**
     * Bit map: 0x1 item, 0x2 listener, 0x4 priceItem, 0x8 full rebind. During a pass, the enabled
     * state adds 0x20/0x10 and 0x280/0x140, discountDes presence adds 0x1000/0x2000, discount
     * availability adds 0x4000/0x8000, and the active state adds 0x800/0x400.
     */
    var mDirtyFlags: Long = 0

    /**
     * Slot 0 is the ObservableInt and slot 1 the ObservableField, matching the updateRegistration
     * calls in setVariable. Only fieldId 0 marks them dirty.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeItem(value as ObservableInt?, fieldId)
            1 -> onChangeListener(value as ObservableField<*>?, fieldId)
            else -> false
        }
    }

    private fun onChangeItem(item: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeListener(listener: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Takes snapshots of the three bound variables, so the whole pass works on one consistent
        // set even if a setter runs meanwhile.
        val priceItem = this.priceItem as ServicePriceItem?
        val item = this.item as ObservableInt?
        val listener = this.listener as ObservableField<*>?
        var discountVisible = false
        var discountDes: String? = null
        var discountAvailable = 0
        var title: String? = null
        var noDiscountDes = false
        var discountUnavailable = false
        var costPriceLabel: String? = null
        var discountedPriceLabel: String? = null
        var disabled = 0
        var enabled = false
        var costPrice = 0
        if (dirtyFlags and 0xFL != 0L) {
            // 0xC covers priceItem and full rebind. With a null priceItem, the values stay 0 and
            // null, so the discount counts as unavailable, the description as missing and the row
            // as enabled.
            val itemFlags = dirtyFlags and 0xCL
            if (itemFlags != 0L) {
                var discountedPrice = 0.0f
                if (priceItem != null) {
                    discountDes = priceItem.discountDes
                    discountedPrice = priceItem.discountedPrice
                    discountAvailable = priceItem.discountAvailable
                    title = priceItem.title
                    costPrice = priceItem.costPrice
                }
                noDiscountDes = discountDes == null
                val priceCount = NumberUtils.toQuantity(discountedPrice)
                val newPrice: String = NumberUtils.run { (discountedPrice).formatDecimal() }
                discountUnavailable = discountAvailable != 1
                val resources = costPriceText.resources
                resources.getQuantityString(R.plurals.credit_count, costPrice, costPrice)
                costPriceLabel = costPriceText.resources.getQuantityString(
                    R.plurals.credit_count,
                    costPrice,
                    costPrice
                )
                if (itemFlags != 0L) {
                    // Records the description and discount state as bits (0x2000 no description,
                    // 0x1000 present; 0x8000 unavailable, 0x4000 available) for use after this
                    // block.
                    dirtyFlags = dirtyFlags or (if (noDiscountDes) 8192L else 4096L)
                }
                if (dirtyFlags and 0xCL != 0L) {
                    dirtyFlags = dirtyFlags or (if (discountUnavailable) 0x8000L else 0x4000L)
                }
                // The plural form follows the count NumberUtils.toQuantity derives from the
                // discounted price, while the displayed number is its formatDecimal text.
                discountedPriceLabel = discountedPriceText.resources.getQuantityString(
                    R.plurals.credit_count,
                    priceCount,
                    newPrice
                )
            }
            // 0xD covers item, priceItem and full rebind. A disabled value of 0 makes the row
            // enabled, and a null priceItem also counts as 0.
            val enabledFlags = dirtyFlags and 0xDL
            if (enabledFlags != 0L) {
                disabled = priceItem?.disabled ?: 0
                enabled = disabled == 0
                if (enabledFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (enabled) 32L else 16L)
                }
                if (dirtyFlags and 0xCL != 0L) {
                    // 640 is 0x200|0x80 (enabled: the credit-count status text and a possible
                    // discount); 320 is 0x100|0x40 for a disabled row.
                    dirtyFlags = dirtyFlags or (if (enabled) 640L else 320L)
                }
            }
        }
        // Uses reference identity, so the row is selected only when the listener holds this exact
        // ServicePriceItem instance; an equal copy does not match.
        val selected = dirtyFlags and 0xEL != 0L &&
            priceItem === (listener?.a as ServicePriceItem?)
        // Active needs the enabled bit 0x20 and an ObservableInt value of 1; a null item counts as
        // 0.
        var active = dirtyFlags and 0x20L != 0L && (item?.a ?: 0) == 1
        // Evaluated only when the discount-available bit 0x4000 was set, so a row without a
        // discount never gets here with true.
        val markedDisabled = dirtyFlags and 0x4000L != 0L && disabled == 1
        val discountDesLabel: String? = if (dirtyFlags and 0xCL != 0L) {
            if (noDiscountDes) "" else discountDes
        } else {
            null
        }
        val discountOffered = dirtyFlags and 0x80L != 0L && discountAvailable == 1
        var statusLabel: String? = if (dirtyFlags and 0x200L != 0L) {
            (statusText as AppCompatTextView).resources
                .getQuantityString(R.plurals.credit_count, costPrice, costPrice)
        } else {
            null
        }
        // Example: enabled with item value 1 gives active true and alpha 1.0; item value 0 or a
        // disabled row gives 0.5. Outside these groups alpha stays 0.0 and is not applied.
        val alphaFlags = dirtyFlags and 0xDL
        var alpha: Float
        if (alphaFlags != 0L) {
            if (!enabled) {
                active = false
            }
            if (alphaFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (active) 2048L else 1024L)
            }
            alpha = if (active) 1.0f else 0.5f
        } else {
            alpha = 0.0f
        }
        val labelFlags = dirtyFlags and 0xCL
        val statusVisible: Boolean
        // Example: disabled 0 with discountAvailable 1 shows the discount views and hides the
        // status. Disabled 1 keeps the discount views hidden and replaces the status text with the
        // "unavailable" string. The status shows when the discount is unavailable, or when it is
        // available and disabled is 1.
        if (labelFlags != 0L) {
            if (enabled) {
                discountVisible = discountOffered
            }
            if (!enabled) {
                statusLabel = (statusText as AppCompatTextView).resources.getString(R.string.unavailable)
            }
            statusVisible = if (discountUnavailable) true else markedDisabled
        } else {
            discountVisible = false
            statusVisible = false
            statusLabel = null
        }
        // Text and visibility are written only on priceItem or full passes. The nulls set in the
        // else branch above are never applied.
        if (labelFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(discountDesText, discountDesLabel)
            BindingAdapters.setVisible(discountDesText, discountVisible)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(discountedPriceText, discountedPriceLabel)
            BindingAdapters.setVisible(discountedPriceText, discountVisible)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(costPriceText, costPriceLabel)
            BindingAdapters.setVisible(costPriceText, discountVisible)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText as AppCompatTextView, statusLabel)
            BindingAdapters.setVisible(statusText as AppCompatTextView, statusVisible)
        }
        if (dirtyFlags and 0xDL != 0L && ViewDataBinding.h0 >= 11) {
            (dividerView as ConstraintLayout).alpha = alpha
        }
        // A change in the listener alone (bit 0x2) reaches only this step, updating the row's
        // selected state without touching any text.
        if (dirtyFlags and 0xEL != 0L) {
            (dividerView as ConstraintLayout).isSelected = selected
        }
        // The strike styling on the cost price is applied only on a full rebind, because bit 8
        // comes only from invalidateAll.
        if (dirtyFlags and 8L != 0L) {
            BindingAdapters.setTextAndStrike(costPriceText, null, true)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Sets exactly bit 8, which lies inside every group mask (0xF, 0xC, 0xD, 0xE), so the next
     * pass rebuilds the whole row.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Id 76 stores the price item without registering it, so only re-setting it marks the row
     * dirty. Ids 140 and 137 register their observables in slots 0 and 1 before storing them.
     * Unknown ids return false.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var adapter = false
        if (76 == variableId) {
            priceItem = variable as ServicePriceItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            notifyPropertyChanged(76)
            requestRebind()
            adapter = true
        } else if (140 == variableId) {
            val item = variable as ObservableInt?
            updateRegistration(0, item)
            this.item = item
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(140)
            requestRebind()
            adapter = true
        } else if (137 == variableId) {
            val listener = variable as ObservableField<*>?
            updateRegistration(1, listener)
            this.listener = listener
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            notifyPropertyChanged(137)
            requestRebind()
            adapter = true
        }
        return adapter
    }

    /**
     * Only the price layout is listed here; the other row views reach the base class through the
     * constructor parameters.
     */
    companion object {
        // Views without binding expressions, mapped to their binding indexes
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.priceLayout, 6)
        }
    }
}
