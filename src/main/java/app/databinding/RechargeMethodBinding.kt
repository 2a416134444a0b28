/*
 * Binds a recharge plan, a payment method and an ObservableBoolean to a confirmation row. The row
 * has a checkbox, a method icon and name, credits, price and total texts, and a confirm button.
 * The plan, method and flag live in the superclass fields extraData, secondItem and mFirstData.
 * Only the flag is observed, and the checkbox writes back to it through a two-way listener.
 * Setters and field changes set bits that executeBindings snapshots, clears and matches against
 * masks to choose which views to refresh.
 */
package app.databinding

import app.challenge.ui.StringUtils

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import app.exchange.ChangeMethodListener
import com.dormeren.app.R
import com.dormeren.app.feat.billing.entity.BillingProduct
import com.dormeren.app.feat.billing.entity.RechargePlan
import com.dormeren.app.ui.payment.entity.PayMethod

class RechargeMethodBinding : ProfileActionsBinding {
    // The checkbox's two-way listener: writes its checked state back into checkSurance.
    var mChangeMethodListener: InverseBindingListener? = InverseBindingListener { (mFirstData as ObservableBoolean?)?.set((changeMethod as CheckBox).isChecked) }
    /**
     * Bits: 1 flag set or changed, 2 plan, 4 method, 16 full rebind. executeBindings adds 0x20
     * (unchecked) and 0x40 (checked) to its local copy only.
     */
    var mDirtyFlags: Long = 0

    constructor(bindingComponent: DataBindingComponent?, view: View, button: AppCompatButton, checkBox: CheckBox, iconView: AppCompatImageView, line: View, methodName: AppCompatTextView, creditsText: AppCompatTextView, priceText: AppCompatTextView, totalText: AppCompatTextView) : super(bindingComponent, view, button, checkBox, iconView, line, methodName, creditsText, priceText, totalText) {
    }

    /**
     * Leaves only bit 16, which every mask below includes, so every view refreshes and the
     * checkbox listener is attached.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (13 == variableId) {
            setCheckSurance(variable as ObservableBoolean?)
        } else if (109 == variableId) {
            setPlan(variable as RechargePlan?)
        } else if (107 == variableId) {
            setMethod(variable as PayMethod?)
        } else if (179 == variableId) {
            variable as ChangeMethodListener?
        } else {
            variableSet = false
        }
        return variableSet
    }

    private fun setPlan(Plan: RechargePlan?) {
        this.extraData = Plan
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2
        }
        notifyPropertyChanged(109)
        super.requestRebind()
    }

    private fun setMethod(Method: PayMethod?) {
        this.secondItem = Method
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4
        }
        notifyPropertyChanged(107)
        super.requestRebind()
    }

    /**
     * Only the flag is registered as observed, on local field 0. The plan and method are read but
     * not watched, so a change inside them shows only after its setter is called again.
     */
    private fun setCheckSurance(CheckSurance: ObservableBoolean?) {
        updateRegistration(0, CheckSurance)
        this.mFirstData = CheckSurance
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeCheckSurance(`object` as ObservableBoolean?, fieldId)
    }

    private fun onChangeCheckSurance(CheckSurance: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val plan: BillingProduct? = this.extraData as RechargePlan?
        val method = this.secondItem as PayMethod?
        val checkSurance = this.mFirstData as ObservableBoolean?
        val priceLabel: String?
        val totalLabel: String?
        val creditsLabel: String?
        if ((dirtyFlags and 0x12L) != 0L) {
            val number: Int
            if (plan != null) {
                priceLabel = plan.priceLabel
                number = plan.number
            } else {
                priceLabel = null
                number = 0
            }
            totalLabel = paymentLabel.resources.getString(R.string.total) + ":" + priceLabel
            creditsLabel = StringBuilder(StringUtils.concat(number, " ")).append(creditsText.resources.getString(R.string.credits)).toString()
        } else {
            creditsLabel = null
            priceLabel = null
            totalLabel = null
        }
        val displayIcon: Int
        val displayName: String?
        var hasMethod: Boolean
        if ((dirtyFlags and 0x14L) != 0L) {
            if (method != null) {
                displayIcon = method.displayIcon
                displayName = method.displayNameWithInstalment
            } else {
                displayName = null
                displayIcon = 0
            }
            hasMethod = method != null
        } else {
            displayName = null
            displayIcon = 0
            hasMethod = false
        }
        // Mask 0x15 covers the flag, the method and a full rebind. It leaves out the plan bit,
        // since the plan does not affect the button.
        val checkFlags = dirtyFlags and 0x15L
        val checked: Boolean
        if (checkFlags != 0L) {
            checked = checkSurance?.get() ?: false
            dirtyFlags = if (checked) dirtyFlags or 0x40L else dirtyFlags or 0x20L
        } else {
            checked = false
        }
        // Recomputes hasMethod because a pass started only by the checkbox (bit 1) skips the
        // method block and leaves hasMethod false. Example: with a method already bound, the user
        // ticks the box; the flags are 1, checked adds 0x40, hasMethod becomes true and the button
        // is enabled.
        if ((dirtyFlags and 0x40L) != 0L) {
            hasMethod = method != null
        }
        // Paying needs the checkbox ticked and a payment method chosen
        val enabled = if ((dirtyFlags and 0x15L) != 0L) (if (checked) hasMethod else false) else false
        if ((dirtyFlags and 0x15L) != 0L) {
            confirmButton.isEnabled = enabled
        }
        // Mask 0x11 includes the flag but not the method, so choosing a method never rewrites the
        // checkbox.
        if ((dirtyFlags and 0x11L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(changeMethod as CheckBox, checked)
        }
        // The write-back listener is attached only on a full rebind.
        if ((dirtyFlags and 0x10L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(changeMethod as CheckBox, null, mChangeMethodListener)
        }
        if ((dirtyFlags and 0x14L) != 0L) {
            val icon = this.icon as AppCompatImageView
            icon.setImageResource(displayIcon)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(methodName, displayName)
            // The method name is hidden when no method is bound, and the icon is then set to
            // resource 0.
            BindingAdapters.setVisible(methodName, hasMethod)
        }
        if ((dirtyFlags and 0x12L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(creditsText, creditsLabel)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(footer, priceLabel)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(paymentLabel, totalLabel)
        }
    }

    companion object {
        // Views without binding expressions, keyed by id with their binding index
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.line, 8)
            sViewsWithIds.put(R.id.change_method, 9)
            sViewsWithIds.put(R.id.rechargeNotice, 10)
            sViewsWithIds.put(R.id.textTerms, 11)
        }
    }
}
