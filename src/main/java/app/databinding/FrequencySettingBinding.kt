/*
 * Binds a repeat-frequency settings screen to an availability view model. It shows a start date
 * title, daily and weekly interval pickers with plural labels and an urgent-order switch. Time
 * slot lists change visibility with the time set's frequency type, and a subtitle comes from
 * either the daily interval or a repeat option label. Eight observables are registered under local
 * ids 0 to 7, each change callback ORs its own bit into mDirtyFlags, and executeBindings reads and
 * clears them, recomputing values under masks of the inputs each view depends on before writing
 * views. Two-way paths use listeners installed on a full invalidation, which push picker and
 * switch changes back into the model.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.healer.report.AvailabilityViewModel
import app.callback.ActionCallback
import androidx.databinding.InverseBindingListener
import com.dormeren.app.R
import com.dormeren.app.ui.healer.availability.entity.AvailableTimeSet
import app.live.config.RepeatOptions
import app.ui.dialog.MenuItem
import java.text.SimpleDateFormat
import java.util.Locale

class FrequencySettingBinding private constructor(root: View, bindings: Array<Any?>) : PickerScreenBinding(null, root,
		bindings[11] as AppCompatButton?,
		bindings[4] as LinearLayout?,
		bindings[5] as NumberPicker?,
		bindings[13] as FrameLayout?,
		bindings[15] as RecyclerView?,
		bindings[8] as NumberPicker?,
		bindings[6] as LinearLayout?,
		bindings[1] as RecyclerView?,
		bindings[9] as AppCompatTextView?,
		bindings[2] as AppCompatTextView?,
		bindings[3] as RecyclerView?
) {
    /**
     * Installed on hourPicker as its inverse listener when executeBindings handles a full
     * invalidation.
     */
    @JvmField
    val _monthPickerListener: DescriptionListener

    @JvmField
    val _repeatSwitchListener: InverseBindingListener

    /**
     * Installed on minutePicker as its inverse listener when executeBindings handles a full
     * invalidation.
     */
    @JvmField
    val _dayPickerListener: DescriptionListener

    /**
     * Bits: 0x1 tomorrow start, 0x2 daily interval, 0x4 weekly interval, 0x8 urgent-order flag,
     * 0x10 repeat option item, 0x20 time set object, 0x40 time slot list, 0x80 time set LiveData,
     * 0x100 view model, 0x200 field 56 of the time set, 0x400 full invalidation. 0x800 and 0x1000
     * are only set on the local copy inside executeBindings, to pick the subtitle source.
     */
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val monthCountText: AppCompatTextView
    @JvmField
    val repeatSwitch: SwitchCompat

    /**
     * The layout yields 16 slots, and the views listed in sViewsWithIds land at indices 12 to 15.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds))

    /**
     * Only id 179 sets the view model; other ids return false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            179 -> {
                setViewModel(value as AvailabilityViewModel?)
                return true
            }
        }
        return false
    }

    override fun setViewModel(ViewModel: AvailabilityViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            // 0x100 is part of every section mask except the listener wiring, which checks 0x400
            // alone. A new model therefore refreshes all derived values but keeps the installed
            // listeners.
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(179)
        requestRebind()
    }

    public override fun executeBindings() {
        // Declared as a var because the frequency-type branch adds the local selector bit 0x800 or
        // 0x1000 before the view writes run.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var viewModelDailyIntervalGetValue = 0
        var viewModelWeeklyIntervalGetValue = 0
        var viewModelLimitUrgentOrderA = false
        var viewModelTimeSetsGetValue: List<*>? = null
        var viewModelTimeSetsNotEmpty = false
        var viewModelTimeSetGetValueFrequencyType = 0
        var viewModelTimeSetGetValueFrequencyTypeInt1 = false
        var viewModelTimeSetGetValueFrequencyTypeInt2 = false
        var viewModelTimeSetGetValueFrequencyTypeInt3 = false
        var viewModelDailyInterval: LiveData<*>? = null
        var viewModelDailyIntervalValue: Int? = null
        var dateText: String? = null
        var monthCountString: String? = null

        // 0x7ff is the union of all stored bits, so this whole computation is skipped when nothing
        // is pending.
        if(dirtyFlags and 0x7ffL != 0L) {
            // Each sub-mask is the input's own bit plus 0x100 and 0x400. For instance, 0x501
            // reruns the date only for a new model, a full invalidation or a tomorrowStart change.
            if(dirtyFlags and 0x501L != 0L) {
                val viewModelTomorrowStart = viewModel?.tomorrowStart
                updateRegistration(0, viewModelTomorrowStart)
                // Seconds to milliseconds; a missing value yields the epoch date in dd/MM/yyyy.
                val millis = (viewModelTomorrowStart?.get() ?: 0L) * 1000L
                val date = java.util.Date(millis)
                dateText = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
            }
            if(dirtyFlags and 0x502L != 0L) {
                viewModelDailyInterval = viewModel?.dailyInterval
                updateLiveDataRegistration(1, viewModelDailyInterval)
                // safeUnbox turns a null Int into 0, so hourPicker receives 0 rather than a null.
                viewModelDailyIntervalValue = viewModelDailyInterval?.value as Int?
                viewModelDailyIntervalGetValue = ViewDataBinding.safeUnbox(viewModelDailyIntervalValue)
            }
            if(dirtyFlags and 0x504L != 0L) {
                val viewModelWeeklyInterval = viewModel?.weeklyInterval
                updateLiveDataRegistration(2, viewModelWeeklyInterval)
                // A missing view model or weekly interval value counts as zero.
                val weeklyIntervalValue = ViewDataBinding.safeUnbox(viewModelWeeklyInterval?.value)
                // The weekly value is both the plural quantity and the format argument, so the
                // resource picks the form for that count and inserts the number.
                monthCountString = monthCountText.resources.getQuantityString(R.plurals.month_count, weeklyIntervalValue, weeklyIntervalValue)
                viewModelWeeklyIntervalGetValue = weeklyIntervalValue
            }
            if(dirtyFlags and 0x508L != 0L) {
                val viewModelLimitUrgentOrder = viewModel?.limitUrgentOrder
                updateRegistration(3, viewModelLimitUrgentOrder)
                // A null model or observable reads as unchecked.
                viewModelLimitUrgentOrderA = viewModelLimitUrgentOrder?.get() ?: false
            }
            if(dirtyFlags and 0x540L != 0L) {
                // Registered as local id 6. The list drives both the action button's enabled state
                // and secondaryList's items.
                val viewModelTimeSets = viewModel?.timeSlots
                updateLiveDataRegistration(6, viewModelTimeSets)
                viewModelTimeSetsGetValue = viewModelTimeSets?.value as List<*>?
                viewModelTimeSetsNotEmpty = (viewModelTimeSetsGetValue?.size ?: 0) > 0
            }
            // 0x7b2 adds the daily interval (0x2) and the repeat option item (0x10) to the time
            // set bits. The subtitle built from those inputs must refresh when they change, even
            // though the visibility flags do not depend on them.
            val timeSetFlags = dirtyFlags and 0x7b2L
            if(timeSetFlags != 0L) {
                val viewModelTimeSet = viewModel?.timeSet
                updateLiveDataRegistration(7, viewModelTimeSet)
                // The set's value is itself registered as an observable under local id 5, so
                // changes to its properties, such as field 56, reach onFieldChange without the
                // LiveData changing.
                val timeSet = viewModelTimeSet?.value as AvailableTimeSet?
                updateRegistration(5, timeSet)
                // A null time set gives type 0. That turns all three visibility flags off and
                // selects the repeat-option branch.
                viewModelTimeSetGetValueFrequencyType = timeSet?.frequencyType ?: 0
                // The comparisons with 1 and 3 only feed visibility, so they are skipped when just
                // the daily interval or the option item changed.
                if(dirtyFlags and 0x7a0L != 0L) {
                    viewModelTimeSetGetValueFrequencyTypeInt3 = viewModelTimeSetGetValueFrequencyType == 3
                    viewModelTimeSetGetValueFrequencyTypeInt1 = viewModelTimeSetGetValueFrequencyType == 1
                }
                viewModelTimeSetGetValueFrequencyTypeInt2 = viewModelTimeSetGetValueFrequencyType == 2
                // frequency type 2 shows the day interval text, other types the repeat option label
                if(timeSetFlags != 0L) {
                    if(viewModelTimeSetGetValueFrequencyTypeInt2) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }
            }
        }
        var subtitleString: String? = null
        // Reached only for frequency type 2. The daily interval is fetched and registered again
        // here because the 0x502 section above may not have run in this pass.
        if(dirtyFlags and 0x1000L != 0L) {
            if(viewModel != null) {
                viewModelDailyInterval = viewModel.dailyInterval
            }
            updateLiveDataRegistration(1, viewModelDailyInterval)
            if(viewModelDailyInterval != null) {
                viewModelDailyIntervalValue = viewModelDailyInterval.value as Int?
            }
            // The value is unwrapped with !!, so this path requires the daily interval LiveData to
            // hold a value; a null throws.
            subtitleText.resources.getQuantityString(R.plurals.every_day_count, viewModelDailyIntervalValue!!, viewModelDailyIntervalValue)
            subtitleString = subtitleText.resources.getQuantityString(R.plurals.every_day_count, viewModelDailyIntervalValue, viewModelDailyIntervalValue)
        }
        var repeatOptionText: String? = null
        if(dirtyFlags and 0x800L != 0L) {
            // The frequency type is used directly as the index into RepeatOptions.repeatOptions.
            // The chosen item is registered as local id 4, so edits to it set 0x10.
            val repeatOptions = RepeatOptions.repeatOptions
            val item = repeatOptions?.get(viewModelTimeSetGetValueFrequencyType) as MenuItem?
            updateRegistration(4, item)
            repeatOptionText = item?.text
        }
        val subtitleFlags = dirtyFlags and 0x7b2L
        // When none of the subtitle inputs changed, subtitleString stays null and the setText at
        // the end is skipped too, so the current subtitle is left as it is.
        if(subtitleFlags != 0L) {
            if(!viewModelTimeSetGetValueFrequencyTypeInt2) {
                subtitleString = repeatOptionText
            }
        } else {
            subtitleString = null
        }
        if(dirtyFlags and 0x540L != 0L) {
            // The action button is enabled only when at least one time slot exists; a null list
            // counts as empty.
            with(actionButton) {
                setEnabled(viewModelTimeSetsNotEmpty)
            }
            BindingAdapters.setModels(secondaryList, viewModelTimeSetsGetValue, null)
        }
        // Types 1, 2 and 3 each show exactly one of the three sections; any other type hides all
        // of them.
        if(dirtyFlags and 0x7a0L != 0L) {
            BindingAdapters.setVisible(headerLayout, viewModelTimeSetGetValueFrequencyTypeInt2)
            BindingAdapters.setVisible(footerLayout, viewModelTimeSetGetValueFrequencyTypeInt3)
            BindingAdapters.setVisible(tertiaryList, viewModelTimeSetGetValueFrequencyTypeInt1)
        }
        if(dirtyFlags and 0x502L != 0L) {
            with(hourPicker) {
                // The picker is written only when its value differs, so a picker that already
                // holds the value, such as one the user just scrolled, is left untouched.
                if(value != viewModelDailyIntervalGetValue) {
                    setValue(viewModelDailyIntervalGetValue)
                }
            }
        }
        // Listeners are attached only on a full invalidation (0x400), which the init block
        // triggers once.
        if(dirtyFlags and 0x400L != 0L) {
            with(hourPicker) {
                if(_monthPickerListener == null) {
                    setOnValueChangedListener(null)
                } else {
                    androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this, null, _monthPickerListener)
                }
            }
            // A toggle calls _repeatSwitchListener, which writes isChecked into limitUrgentOrder.
            // That change sets 0x8, and setChecked below reflects the value back onto the switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(repeatSwitch, null, _repeatSwitchListener)
            with(minutePicker) {
                if(_dayPickerListener == null) {
                    setOnValueChangedListener(null)
                } else {
                    androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this, null, _dayPickerListener)
                }
            }
        }
        if(dirtyFlags and 0x508L != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(repeatSwitch, viewModelLimitUrgentOrderA)
        }
        if(dirtyFlags and 0x504L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(monthCountText, monthCountString)
            with(minutePicker) {
                if(value != viewModelWeeklyIntervalGetValue) {
                    setValue(viewModelWeeklyIntervalGetValue)
                }
            }
        }
        if(dirtyFlags and 0x501L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, dateText)
        }
        if(subtitleFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, subtitleString)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, dropping other pending bits. 0x400 alone still
            // selects every section, because every mask checked in executeBindings includes it.
            mDirtyFlags = 0x400L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Local ids 5 and 7 both call onChangeViewModelTimeSet. The cast type picks the overload:
     * AvailableTimeSet for id 5 and MutableLiveData for id 7.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when(localFieldId) {
            0 -> {
                return onChangeViewModelTomorrowStart(obj as ObservableLong?, fieldId)
            }
            1 -> {
                return onChangeViewModelDailyInterval(obj as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelWeeklyInterval(obj as MutableLiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelLimitUrgentOrder(obj as ObservableBoolean?, fieldId)
            }
            4 -> {
                return onChangeViewModelRepeatType(obj as MenuItem?, fieldId)
            }
            5 -> {
                return onChangeViewModelTimeSet(obj as AvailableTimeSet?, fieldId)
            }
            6 -> {
                return onChangeViewModelTimeSets(obj as MutableLiveData<*>?, fieldId)
            }
            7 -> {
                return onChangeViewModelTimeSet(obj as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelTomorrowStart(ViewModelTomorrowStart: ObservableLong?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelDailyInterval(ViewModelDailyInterval: MutableLiveData<*>?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelWeeklyInterval(ViewModelWeeklyInterval: MutableLiveData<*>?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelLimitUrgentOrder(ViewModelLimitUrgentOrder: ObservableBoolean?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelRepeatType(ViewModelRepeatType: MenuItem?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * For the time set object, field 0 marks a whole-object change (0x20) and field 56 a single
     * property (0x200). Both bits fall inside the subtitle and visibility masks.
     */
    private fun onChangeViewModelTimeSet(ViewModelTimeSet: AvailableTimeSet?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
            56 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelTimeSets(ViewModelTimeSets: MutableLiveData<*>?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * For the LiveData wrapper, a new value sets 0x80, and field 56 sets the same 0x200 bit as the
     * object overload.
     */
    private fun onChangeViewModelTimeSet(ViewModelTimeSet: MutableLiveData<*>?, fieldId: Int): Boolean {
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
            56 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.apply {
                this.put(R.id.simpleTitle, 12)
                this.put(R.id.layout_frequency, 13)
                this.put(R.id.monthFrequency, 14)
                this.put(R.id.monthDayList, 15)
            }
        }
    }

    init {
        // The listeners are created before invalidateAll, so they exist when the first
        // executeBindings attaches them.
        this._monthPickerListener = DescriptionListener(this, 25)
        // Inverse binding of the repeat switch (R8 had merged it into LayoutManagerCallback kind 22).
        this._repeatSwitchListener = InverseBindingListener { viewModel?.limitUrgentOrder?.set(repeatSwitch.isChecked) }
        this._dayPickerListener = DescriptionListener(this, 24)
        this.actionButton.setTag(null)
        this.headerLayout.setTag(null)
        this.hourPicker.setTag(null)
        val linearLayout = bindings[0]
        (linearLayout as LinearLayout).setTag(null)
        // These two views are not passed to the base class, so they are read from slots 10 and 7
        // here, before any binding pass can touch them.
        this.repeatSwitch = bindings[10] as SwitchCompat
        this.repeatSwitch.setTag(null)
        this.monthCountText = bindings[7] as AppCompatTextView
        this.monthCountText.setTag(null)
        this.minutePicker.setTag(null)
        this.footerLayout.setTag(null)
        this.secondaryList.setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.tertiaryList.setTag(null)
        // setRootTag ties the root view to this binding, and invalidateAll then queues the first
        // full bind with 0x400.
        setRootTag(root)
        invalidateAll()
    }
}
