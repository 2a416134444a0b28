/*
 * Shows the user's balance from UserSession.balanceLiveData as compact text in numberText.
 * executeBindings reads the LiveData, keeps it registered in slot 0 and writes the formatted
 * value. LiveData changes come back through onFieldChange and set bit 0x1, while invalidateAll
 * sets bit 0x2, and either bit triggers a refresh.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.format.NumberUtils
import app.profile.ui.UserSession
import com.dormeren.app.R

class GiftBalanceBinding : BaseBinding {
    var mDirtyFlags: Long = -1L
    val numberText: AppCompatTextView

    constructor(root: View) : this(
        root,
        ViewDataBinding.mapBindings(null, root,
            4,
            null,
            sViewsWithIds
        )
    ) {
    }

    /**
     * Slots 0 and 1 are used here. Slots 2 and 3 hold the ids registered in the companion and are
     * not read.
     */
    private constructor(
        root: View,
        bindings: Array<Any?>
    ) : super(
        1,
        root,
        null
    ) {
        (bindings[0] as LinearLayout).setTag(null)
        numberText = bindings[1] as AppCompatTextView
        numberText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        val myDirtyFlags: Long
        var balanceValue: Double?
        var numberViewAppUtilsNumberUtilsFormatCompactBalanceValue: String? = null
        synchronized(this) {
            myDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Mask 0x3 covers both the LiveData change bit and the full-refresh bit.
        if (myDirtyFlags and 0x3L != 0L) {
            val balance = UserSession.balanceLiveData
            // Slot 0 must match the localFieldId 0 branch in q. Registering each pass keeps
            // observing the current UserSession.balanceLiveData instance.
            updateLiveDataRegistration(0, balance)
            if (balance != null) {
                balanceValue = balance.getValue()
            } else {
                balanceValue = null
            }
            numberViewAppUtilsNumberUtilsFormatCompactBalanceValue =
                NumberUtils.run { (balanceValue!!).formatCompact() }
        }
        if (myDirtyFlags and 0x3L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                numberText,
                numberViewAppUtilsNumberUtilsFormatCompactBalanceValue
            )
        }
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
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Declares no variables, so it returns true for any id and stores nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeUserSessionBalance(`object` as LiveData<Double>?, fieldId)
        }
        return false
    }

    /**
     * Only field id 0 marks the balance dirty. Other ids return false, so no rebind follows.
     */
    private fun onChangeUserSessionBalance(`object`: LiveData<Double>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Registers balance_recharge and gift_list for slots 2 and 3 of the mapBindings array.
            sViewsWithIds.put(R.id.balance_recharge, 2)
            sViewsWithIds.put(R.id.gift_list, 3)
        }
    }
}
