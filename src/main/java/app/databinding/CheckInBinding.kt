/*
 * Shows the user's coin balance in one text view of a check-in screen, kept in step with
 * UserSession.coinsLiveData. Construction maps fifteen views, casts them and calls invalidateAll,
 * which sets the full-rebind flag and asks for a rebind. executeBindings then takes and clears the
 * flags under the lock, registers the LiveData in observer slot 0, formats its Long value with
 * NumberUtils and writes it to textNumber. When that LiveData changes, onFieldChange sets the coin
 * bit, which leads to another executeBindings pass.
 */
package app.databinding

import androidx.lifecycle.LiveData
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.format.NumberUtils
import app.profile.ui.UserSession
import com.dormeren.app.BR
import com.dormeren.app.R
import com.dormeren.app.widgets.SimpleTitle

/**
 * Binding whose only observed source is UserSession.coinsLiveData; bit 1 marks a coin change, bit 2 a full
 * rebind.
 */
class CheckInBinding private constructor(view: View, views: Array<Any?>) : BaseBinding(1, view, null) {

    /**
     * Starts with every bit set until the init block's invalidateAll replaces it with 2; within
     * this class every read or write of it happens inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val textNumber: AppCompatTextView

    /**
     * Maps the layout into a 15-slot array: sViewsWithIds places the views with ids in slots 2 to
     * 14, and the init block expects the root in slot 0 and textNumber in slot 1.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds))

    init {
        // The mapped views are cast to check the layout's view types.
        val buttonRalnoZa = views[6] as AppCompatImageView
        val checkInProgress = views[10] as RecyclerView
        val coinIcon = views[5] as AppCompatImageView
        val coinNotice = views[4] as AppCompatImageView
        val progressBg = views[8] as AppCompatImageView
        val progressExtraGift = views[9] as AppCompatImageView
        val progressText = views[11] as AppCompatTextView
        val taskList = views[14] as RecyclerView
        val taskTitle = views[12] as AppCompatImageView
        val textCheckInState = views[7] as AppCompatImageView
        val titleBar = views[2] as SimpleTitle
        val titleMyCoins = views[3] as AppCompatTextView
        val turnWheel = views[13] as AppCompatImageView
        (views[0] as LinearLayout).tag = null
        textNumber = views[1] as AppCompatTextView
        // The root and textNumber have their tags set to null after mapping, and setRootTag then
        // links the root view to this binding.
        textNumber.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Returns true for any id without storing the value, so callers see every variable as
     * accepted.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        var value: Long = 0
        var sUserSessionCoinValueGet: Long? = null
        var formatDecimalSUserSessionCoinValueGet: String? = null
        // Mask 3 takes either bit: after invalidateAll the flags are 2, and 2 and 3 is 2, so the
        // coin text is rebuilt; a LiveData change gives 1 and has the same effect.
        if (dirtyFlags and 3 != 0L) {
            val liveData = UserSession.coinsLiveData
            // Registration runs on each pass so slot 0 watches whichever LiveData
            // UserSession.coinsLiveData returns now.
            updateLiveDataRegistration(0, liveData)
            sUserSessionCoinValueGet = liveData?.value as Long?

            value = sUserSessionCoinValueGet!!

            formatDecimalSUserSessionCoinValueGet = NumberUtils.run { (value).formatDecimal() }
        }
        if (dirtyFlags and 3 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNumber, formatDecimalSUserSessionCoinValueGet)
        }
    }

    /**
     * Reports pending work while any flag is set, for example 2 from invalidateAll until
     * executeBindings clears it to 0.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelCoinValue(`object` as LiveData<Long>?, fieldId)
        }
        return false
    }

    /**
     * Only a BR._all notification sets the coin bit and returns true; any other field id leaves
     * the flags alone and returns false.
     */
    private fun onChangeViewModelCoinValue(viewModelCoinValue: LiveData<Long>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
            }
            return true
        }
        return false
    }

    companion object {

        /**
         * Maps each view id to its slot in the array from mapBindings; the casts in init read
         * those slots by number, so an entry here and its cast there must change together.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.titleBar, 2)
            sViewsWithIds.put(R.id.titleMyCoins, 3)
            sViewsWithIds.put(R.id.coinNotice, 4)
            sViewsWithIds.put(R.id.coinIcon, 5)
            sViewsWithIds.put(R.id.buttonRalnoZa, 6)
            sViewsWithIds.put(R.id.textCheckInState, 7)
            sViewsWithIds.put(R.id.progressBg, 8)
            sViewsWithIds.put(R.id.progressExtraGift, 9)
            sViewsWithIds.put(R.id.checkInProgress, 10)
            sViewsWithIds.put(R.id.progressText, 11)
            sViewsWithIds.put(R.id.taskTitle, 12)
            sViewsWithIds.put(R.id.turnWheel, 13)
            sViewsWithIds.put(R.id.taskList, 14)
        }
    }
}
