/*
 * Shows the credits, stars and coins held in three global LiveData holders on UserSession, each as
 * a resource label followed by ": " and the value. Each holder's change reaches onFieldChange()
 * through observer slots 0–2 and ORs 0x1, 0x2 or 0x4 into dirtyFlags, and invalidateAll() sets
 * 0x10. executeBindings() takes and clears the bits, re-registers the slots it reads, and rewrites
 * only the matching text views. The views are resolved once from mapBindings() slots 0–8 when the
 * binding is built.
 */
package app.databinding

import androidx.lifecycle.LiveData
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import app.format.NumberUtils
import app.gift.GiftViewModel
import app.profile.ui.UserSession

class WalletSummaryBinding
/**
 * Slots 4–8 from sViewsWithIds are passed by position to ListContainerBinding, while slots 0–3 are
 * tagged views handled in the init block.
 */
private constructor(root: View, bindings: Array<out Any?>) : ListContainerBinding(null, root, bindings[6] as androidx.appcompat.widget.AppCompatTextView?,
        bindings[7] as androidx.recyclerview.widget.RecyclerView?, bindings[4] as android.widget.LinearLayout?,
        bindings[5] as android.widget.LinearLayout?, bindings[8] as androidx.appcompat.widget.AppCompatButton?
)
{
    // Starts with every bit set until the init block's invalidateAll() replaces it with 0x10. All
    // writes happen under synchronized(this).
    @JvmField
    var dirtyFlags: Long = -1
    @JvmField
    val creditsText: AppCompatTextView
    @JvmField
    val starsText: AppCompatTextView
    @JvmField
    val coinsText: AppCompatTextView

    // 9 is the size of the bindings array, which covers slots 0–8.
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds))

    override fun executeBindings()
    {
        // The flags are copied and cleared under the lock, so a change during this pass sets new
        // bits for the next pass.
        var dirtyFlags: Long
        synchronized(this@WalletSummaryBinding) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var credits: Double? = null
        var credits_2: String? = null
        var coins: Long? = null
        var coins_2: String? = null
        var coins_3: String? = null
        var format_1: String? = null
        var stars: Long? = null
        var resourcesGetString_1: String? = null
        var stars_2: String? = null
        if (dirtyFlags and 0x1fL != 0L.toLong()) {
            // 0x11 means a credits change or a full rebind; 0x12 and 0x14 do the same for stars
            // and coins.
            if (dirtyFlags and 0x11L != 0L.toLong()) {
                // read UserSession.creditsLiveData
                val sessionCredits = UserSession.creditsLiveData
                // updateLiveDataRegistration() re-points observer slot 0 at the current credits holder, so later changes to
                // its value mark bit 0x1.
                updateLiveDataRegistration(0, sessionCredits)
                if (sessionCredits != null) {
                    credits = sessionCredits.value as Double?
                }
                // Precondition: creditsLiveData must hold a value, because the !! throws a
                // NullPointerException when the holder is null or unset. The formatted result
                // follows the credits label and ": ".
                format_1 = NumberUtils.run { (credits!!).formatDecimal() }
                credits_2 = creditsText.resources
                        .getString(R.string.credits) + ": " + format_1
            }
            if (dirtyFlags and 0x12L != 0L.toLong()) {
                // read UserSession.starsLiveData
                val sessionStars = UserSession.starsLiveData
                // Slot 1 follows stars. As with credits, a value must be present because of the !!
                // below.
                updateLiveDataRegistration(1, sessionStars)
                if (sessionStars != null) {
                    stars = sessionStars.value as Long?
                }
                resourcesGetString_1 = NumberUtils.run { (stars!!).formatDecimal() }
                stars_2 = starsText.resources
                        .getString(R.string.stars2) + ": " + resourcesGetString_1
            }
            if (dirtyFlags and 0x14L != 0L.toLong()) {
                // read UserSession.coinsLiveData
                val sessionCoins = UserSession.coinsLiveData
                // Slot 2 follows coins. Unlike the other two values, the raw Long is concatenated
                // without formatDecimal().
                updateLiveDataRegistration(2, sessionCoins)
                if (sessionCoins != null) {
                    coins = sessionCoins.value as Long?
                }
                coins_2 = coinsText.resources
                        .getString(R.string.coins2) + ": " + coins
                coins_3 = coins_2
            }
        }
        // Each text view is written only under its own mask, so a coins change leaves the credits
        // and stars text untouched.
        if (dirtyFlags and 0x11L != 0L.toLong()) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this@WalletSummaryBinding.creditsText, credits_2)
        }
        if (dirtyFlags and 0x14L != 0L.toLong()) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this@WalletSummaryBinding.coinsText, coins_3)
        }
        if (dirtyFlags and 0x12L != 0L.toLong()) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this@WalletSummaryBinding.starsText, stars_2)
        }
    }

    // 0x10 passes 0x11, 0x12 and 0x14, so all three labels are recomputed.
    override fun invalidateAll()
    {
        synchronized(this) {
            dirtyFlags = 0x10
        }
        requestRebind()
    }

    // Returns true while any bit is set, including 0x10 before the first pass.
    override fun hasPendingBindings(): Boolean
    {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }


    // Slot numbers match the updateLiveDataRegistration() calls: 0 is credits, 1 stars and 2
    // coins.
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean
    {
        when (localFieldId) {
            0 -> return onChangeViewModelCredits(
                    observable as LiveData<*>?, fieldId
            )
            1 -> return onChangeViewModelStars(
                    observable as LiveData<*>?, fieldId
            )
            2 -> return onChangeViewModelCoins(
                    observable as LiveData<*>?, fieldId
            )
        }
        return false
    }

    // Only fieldId 0, the whole-value change, sets a bit and returns true, so the base class
    // requests a rebind; other ids return false.
    private fun onChangeViewModelCredits(viewModelCredits: LiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelStars(viewModelStars: LiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelCoins(viewModelCoins: LiveData<*>?, fieldId: Int): Boolean
    {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean
    {
        var variableSet = true
        if (59 == variableId) {
            val viewModel = variable as GiftViewModel?
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object
    {
        // Maps the layout's untagged view ids to slots 4–8, which the private constructor forwards
        // to ListContainerBinding.
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.rechargeCredits, 4)
            sViewsWithIds.put(R.id.rechargeStars, 5)
            sViewsWithIds.put(R.id.exchangeCoinToStars, 6)
            sViewsWithIds.put(R.id.giftList, 7)
            sViewsWithIds.put(R.id.send, 8)
        }
    }

    // Clearing the tags marks these views as already consumed by this binding. invalidateAll() then schedules
    // the first full pass.
    init {
        (bindings[0] as LinearLayout)
                .setTag(null)
        creditsText = bindings[1] as AppCompatTextView
        creditsText
                .setTag(null)
        starsText = bindings[2] as AppCompatTextView
        starsText
                .setTag(null)
        coinsText = bindings[3] as AppCompatTextView
        coinsText
                .setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
