/*
 * Binds an alleria result and a view model to a fragment layout. The constructor maps the inflated
 * views. Two setters store the variables and mark dirty bits, and onFieldChange marks bits when an
 * observed LiveData or Partner changes. Each change sets a bit in mDirtyFlags under the object's
 * lock and asks for a rebind. executeBindings later snapshots the bits, reads only the values
 * those bits cover, and writes them into the views. The result drives both partner panels and
 * which of two containers shows, while the view model's three LiveData values drive the state
 * layout and both lists.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.alleria.entity.AlleriaResult
import com.dormeren.app.widgets.VariantSimpleTitle
import com.drake.statelayout.StateLayout
import state.ContentState
import app.mirelia.AlleriaViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The superclass gets four views by fixed index from the mapped array, so the indices must match
 * the layout's binding map; a view of another type at an index fails the cast with a
 * ClassCastException during construction.
 */
class AlleriaFragmentBinding
    private constructor(bindingComponent: DataBindingComponent?, root: View, rebindings: Array<Any?>) :
    AlleriaBinding3(bindingComponent, root
    ,rebindings[13] as RecyclerView
    ,rebindings[16] as LinearLayout
    ,rebindings[15] as VariantSimpleTitle
    ,rebindings[11] as RecyclerView
    ) {
    val resultFrame: FrameLayout
    val secondaryDateText: AppCompatTextView
    val stateLayout: StateLayout
    val contentScroll: NestedScrollView
    val primarySignIcon: ImageFilterView
    val primarySignName: AppCompatTextView
    val primaryName: AppCompatTextView
    val primaryDateText: AppCompatTextView
    val secondarySignIcon: ImageFilterView
    val secondarySignName: AppCompatTextView
    val secondaryName: AppCompatTextView
    // Starts with every bit set, but the init block's call to invalidateAll replaces this with
    // only the full-rebind bit, so the first executeBindings still refreshes every view.
    var mDirtyFlags: Long = -1

    // Public entry point: mapBindings fills a 17-slot array from root and uses sViewsWithIds to
    // place the views found by id at slots 15 and 16; no binding component is passed.
    constructor(root: View) : this(null, root, mapBindings(null, root, 17, null, sViewsWithIds))

    init {
        this.resultList.tag = null
        (rebindings[0] as LinearLayout).tag = null
        resultFrame = rebindings[1] as FrameLayout
        resultFrame.tag = null
        secondaryDateText = rebindings[10] as AppCompatTextView
        secondaryDateText.tag = null
        // Slot 14 may hold null, so its tag is cleared only when a view was mapped there.
        rebindings[14]?.let {
            it as View
            it.tag = null
        }
        stateLayout = rebindings[12] as StateLayout
        stateLayout.tag = null
        contentScroll = rebindings[2] as NestedScrollView
        contentScroll.tag = null
        primarySignIcon = rebindings[3] as ImageFilterView
        primarySignIcon.tag = null
        primarySignName = rebindings[4] as AppCompatTextView
        primarySignName.tag = null
        primaryName = rebindings[5] as AppCompatTextView
        primaryName.tag = null
        primaryDateText = rebindings[6] as AppCompatTextView
        primaryDateText.tag = null
        secondarySignIcon = rebindings[7] as ImageFilterView
        secondarySignIcon.tag = null
        secondarySignName = rebindings[8] as AppCompatTextView
        secondarySignName.tag = null
        secondaryName = rebindings[9] as AppCompatTextView
        secondaryName.tag = null
        this.secondList.tag = null
        setRootTag(root)
        // Runs only after every field is assigned, because the rebind it schedules reads these
        // views.
        invalidateAll()
    }

    // Replaces the flags instead of OR-ing into them: 0x80 is part of every mask that
    // executeBindings tests, so this one bit forces every view update.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    // True while any bit, including one set by a field change, is still waiting for
    // executeBindings to consume it.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    // Routes the two known variable ids to their setters. A value of the wrong type for a known id
    // fails the cast, and any other id returns false so the caller knows it was not handled.
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        when (variableId) {
            124 -> {
                setAlleriaResult(variable as AlleriaResult?)
            }
            150 -> {
                setAdapterViewModel(variable as AlleriaViewModel?)
            }
            else -> return false
        }
        return true
    }

    // Sets 0x20, which lies in the visibility mask and both partner masks, so a new result
    // refreshes both panels and re-registers observers on its partners.
    override fun setAlleriaResult(AlleriaResult: AlleriaResult?) {
        this.alleriaResult = AlleriaResult
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(124)
        super.requestRebind()
    }
    // Sets 0x40, which lies in the state-layout and list masks but not in the partner masks, so
    // swapping the view model leaves the partner views untouched.
    override fun setAdapterViewModel(AdapterViewModel: AlleriaViewModel?) {
        this.adapterViewModel = AdapterViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(150)
        super.requestRebind()
    }

    // localFieldId is the slot that executeBindings passed to updateRegistration or
    // updateLiveDataRegistration: 0 content state, 1 secondary partner, 2 second list, 3 result
    // list, 4 primary partner. Only fieldId 0 marks a bit and returns true; any other fieldId
    // returns false and leaves the flags as they were.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        val status = fieldId
        when (localFieldId) {
            0 -> {
                val data = `object` as MutableLiveData<*>?
                run {
                    if (status == 0) {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x1L
                        }
                        return true
                    }
                    return false
                }
            }
            1 -> {
                val data = `object` as Partner?
                run {
                    if (status == 0) {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x2L
                        }
                        return true
                    }
                    return false
                }
            }
            2 -> {
                val data = `object` as MutableLiveData<*>?
                run {
                    if (status == 0) {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x4L
                        }
                        return true
                    }
                    return false
                }
            }
            3 -> {
                val data = `object` as MutableLiveData<*>?
                run {
                    if (status == 0) {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x8L
                        }
                        return true
                    }
                    return false
                }
            }
            4 -> {
                val data = `object` as Partner?
                run {
                    if (status == 0) {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x10L
                        }
                        return true
                    }
                    return false
                }
            }
        }
        // An unknown slot marks nothing, so no rebind follows.
        return false
    }

    // Dirty bits: 0x1 content state, 0x2 secondary partner, 0x4 second list, 0x8 result list,
    // 0x10 primary partner, 0x20 alleria result, 0x40 view model, 0x80 full rebind.
    override fun executeBindings() {
        var stateSimpleDate: String? = null
        var stateAdapterResult: List<*>? = null
        var dobToDate: String? = null
        var statePartnerName1: String? = null
        var statePartner: Partner? = null
        var statePartnerSignNameIcon1: String? = null
        var statePartnerName: String? = null
        var partnerSignNameIcon: String? = null
        var statePartnerSignName: String? = null
        var statePartnerSignName1: String? = null
        // Both birth dates stay 0 when their partner is missing, which later formats as the epoch
        // date.
        var statePartnerDateOfBirth: Long = 0
        var primaryPartner: Partner? = null
        var primaryPartnerDateOfBirth: Long = 0
        var initStateAlleriaResult: Boolean = false
        var hasAlleriaResult: Boolean = false
        var stateAdapterSecondResult: List<*>? = null
        val dirtyFlagsLocal: Long
        // The bits are copied and cleared in one locked step, so a setter or field change that
        // arrives while views are being written sets fresh bits for another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlagsLocal = mDirtyFlags
            mDirtyFlags = 0L
        }
        val stateAlleriaResult: AlleriaResult? = this.alleriaResult
        var stateContentState: ContentState? = null
        val adapterViewModel: AlleriaViewModel? = this.adapterViewModel
        // 0xb2 groups every bit that touches the result: full rebind, result, and either partner.
        if (dirtyFlagsLocal and 0xb2L != 0L) {
            if (dirtyFlagsLocal and 0xa0L != 0L) {
                // Both flags come from one null check, so exactly one of resultFrame and
                // contentScroll is shown.
                initStateAlleriaResult = stateAlleriaResult == null
                hasAlleriaResult = stateAlleriaResult != null
            }
            if (dirtyFlagsLocal and 0xa2L != 0L) {
                if (stateAlleriaResult != null) {
                    statePartner = stateAlleriaResult.secondaryPartner
                }
                // Runs even when the partner is null, which drops the observer on the previous
                // secondary partner; a non-null partner gets an observer that reports back through
                // slot 1.
                updateRegistration(1, statePartner)
                if (statePartner != null) {
                    statePartnerSignName1 = statePartner.signName
                    statePartnerName = statePartner.name
                    statePartnerSignNameIcon1 = statePartner.signNameIcon
                    statePartnerDateOfBirth = statePartner.dateOfBirth
                }
                // dateOfBirth is treated as seconds: 86400 becomes 86,400,000 ms and prints as
                // 02/01/1970 in UTC. A missing partner leaves 0, which prints 01/01/1970 in UTC.
                // The default time zone can shift either date by a day.
                val secondaryMillis = statePartnerDateOfBirth * 1000L
                val secondaryDate = java.util.Date(secondaryMillis)
                stateSimpleDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(secondaryDate)
            }
            if (dirtyFlagsLocal and 0xb0L != 0L) {
                if (stateAlleriaResult != null) {
                    primaryPartner = stateAlleriaResult.primaryPartner
                }
                // Slot 4 mirrors slot 1 for the primary partner; with no result the primary panel
                // gets null texts and icon and the epoch date.
                updateRegistration(4, primaryPartner)
                if (primaryPartner != null) {
                    statePartnerName1 = primaryPartner.name
                    statePartnerSignName = primaryPartner.signName
                    primaryPartnerDateOfBirth = primaryPartner.dateOfBirth
                    partnerSignNameIcon = primaryPartner.signNameIcon
                }
                val primaryMillis = primaryPartnerDateOfBirth * 1000L
                val primaryDate = java.util.Date(primaryMillis)
                dobToDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(primaryDate)
            }
        }
        // 0xcd groups the view-model bits: full rebind, view model, and the LiveData slots 0, 2
        // and 3, leaving out both partner bits.
        if (dirtyFlagsLocal and 0xcdL != 0L) {
            if (dirtyFlagsLocal and 0xc1L != 0L) {
                var contentStateData: LiveData<*>? = null
                if (adapterViewModel != null) {
                    contentStateData = adapterViewModel.contentState
                }
                // Registers slot 0 on the current LiveData, or drops the registration when it is
                // null, so later value changes come back through onFieldChange as bit 0x1. A null
                // view model leaves stateContentState null.
                updateLiveDataRegistration(0, contentStateData)
                if (contentStateData != null) {
                    stateContentState = contentStateData.value as ContentState?
                }
            }
            if (dirtyFlagsLocal and 0xc4L != 0L) {
                var secondListData: LiveData<*>? = null
                if (adapterViewModel != null) {
                    secondListData = adapterViewModel.secondList
                }
                updateLiveDataRegistration(2, secondListData)
                if (secondListData != null) {
                    // A null view model or a LiveData with no value leaves this list null when it
                    // reaches setModels.
                    stateAdapterSecondResult = secondListData.value as List<*>?
                }
            }
            if (dirtyFlagsLocal and 0xc8L != 0L) {
                var resultListData: LiveData<*>? = null
                if (adapterViewModel != null) {
                    resultListData = adapterViewModel.resultList
                }
                updateLiveDataRegistration(3, resultListData)
                if (resultListData != null) {
                    stateAdapterResult = resultListData.value as List<*>?
                }
            }
        }
        // Views are written only after every value is read. Each write is guarded by the same mask
        // that computed its value, so no view is set from a variable this pass left unfilled.
        if (dirtyFlagsLocal and 0xc8L != 0L) {
            BindingAdapters.setModels(this.resultList, stateAdapterResult)
        }
        if (dirtyFlagsLocal and 0xa0L != 0L) {
            // With a null result, resultFrame is shown and contentScroll hidden; with a result,
            // the reverse.
            BindingAdapters.setVisible(this.resultFrame, initStateAlleriaResult)
            BindingAdapters.setVisible(this.contentScroll, hasAlleriaResult)
        }
        if (dirtyFlagsLocal and 0xa2L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryDateText, stateSimpleDate)
            BindingAdapters.loadImage(this.secondarySignIcon, statePartnerSignNameIcon1, false, null, 0, 0.0f, null)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondarySignName, statePartnerSignName1)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryName, statePartnerName)
        }
        if (dirtyFlagsLocal and 0xc1L != 0L) {
            // Bit 0x1 on its own, from a content-state change, reaches this call and no other
            // write.
            BindingAdapters.setState(this.stateLayout, stateContentState)
        }
        if (dirtyFlagsLocal and 0xb0L != 0L) {
            BindingAdapters.loadImage(this.primarySignIcon, partnerSignNameIcon, false, null, 0, 0.0f, null)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primarySignName, statePartnerSignName)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryName, statePartnerName1)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryDateText, dobToDate)
        }
        if (dirtyFlagsLocal and 0xc4L != 0L) {
            // A change to the second list (0x4) rebinds only this view, just as the result list's
            // 0x8 rebinds only the first setModels call.
            BindingAdapters.setModels(this.secondList, stateAdapterSecondResult)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init  {
            sViewsWithIds.put(R.id.simpleTitle, 15)
            sViewsWithIds.put(R.id.scrollContent, 16)
        }
    }
}
