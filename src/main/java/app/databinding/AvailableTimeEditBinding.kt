/*
 * Binds an AvailabilityViewModel to an edit screen with a title, a start label, start and end
 * TimePickers, a tab bar and an action button. Changes to the view model's editingTime and
 * currentTab LiveData, and to the observed AvailableTime, reach onFieldChange and set bits in
 * mDirtyFlags. setSettings and invalidateAll also set bits and request a rebind. executeBindings
 * takes and clears those bits, recomputes only the values whose bits are set, and pushes them into
 * the views. The four inverse listeners carry edits the other way, writing picker hours and
 * minutes back into the AvailableTime being edited.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.healer.report.AvailabilityViewModel
import androidx.databinding.InverseBindingListener
import com.dormeren.app.R
import com.dormeren.app.ui.healer.availability.entity.AvailableTime
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.TimePickerBindingAdapter
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout
import app.media2.DurationFormatter

public class AvailableTimeEditBinding private constructor(
  root: View,
  bindings: Array<Any?>
) : TimePickerBinding2(
  null,
  root,
  bindings[1] as AppCompatTextView?,
  bindings[6] as TimePicker?,
  bindings[3] as AppCompatTextView?,
  bindings[5] as TimePicker?,
  bindings[4] as TabLayout?
) {
  /**
   * Runs when the end picker's hour changes and copies it into the AvailableTime currently held by
   * settings.editingTime. If settings, the LiveData or its value is null, the edit is dropped.
   */
  @JvmField
  public val mEndHourListener: InverseBindingListener = InverseBindingListener {
    (settings?.editingTime?.value as AvailableTime?)?.endHour = endPicker.hour
  }

  @JvmField
  public val mEndMinuteListener: InverseBindingListener = InverseBindingListener {
    // Inverse binding of the end minute (R8 had merged it into LayoutManagerCallback kind 18).
    (settings?.editingTime?.value as AvailableTime?)?.endMinutes = endPicker.minute
  }

  /**
   * Same write-back for the start picker's hour. Like the other three listeners, these are
   * attached in executeBindings only on a full invalidation (bit 0x40).
   */
  @JvmField
  public val mStartHourListener: InverseBindingListener = InverseBindingListener {
    (settings?.editingTime?.value as AvailableTime?)?.startHour = startPicker.hour
  }

  @JvmField
  public val mStartMinuteListener: InverseBindingListener = InverseBindingListener {
    (settings?.editingTime?.value as AvailableTime?)?.startMinutes = startPicker.minute
  }

  /**
   * Bit set of pending work: 0x1 editingTime LiveData, 0x2 currentTab, 0x4 the AvailableTime
   * object, 0x8 settings, 0x10 and 0x20 single AvailableTime properties, 0x40 everything. Starting
   * at -1 makes hasPendingBindings report true until the first pass.
   */
  @JvmField
  public var mDirtyFlags: Long = -1L

  @JvmField
  public val mTitleView: AppCompatTextView

  /**
   * Maps the nine views under root into a bindings array. Slots 7 and 8 come from the view ids in
   * sViewsWithIds.
   */
  public constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds))

  init {
    bindings[8] as TabItem?
    bindings[7] as TabItem?
    startLabel.setTag(null)
    // Mapped views have their binding tags cleared once they are held in fields.
    endPicker.setTag(null)
    (bindings[0] as LinearLayout).setTag(null)
    mTitleView = bindings[2] as AppCompatTextView
    mTitleView.setTag(null)
    actionButton.setTag(null)
    startPicker.setTag(null)
    tabs.setTag(null)
    setRootTag(root)
    // Marks everything dirty so that the first executeBindings fills every view and attaches the
    // picker listeners.
    invalidateAll()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // Plain assignment, not or: 0x40 alone already selects every block in executeBindings.
        mDirtyFlags = 64
    }
    requestRebind()
  }

  @Suppress("UNCHECKED_CAST")
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // The local ids match the registration slots used in executeBindings: 0 for the editingTime
    // LiveData, 1 for currentTab, 2 for the AvailableTime value itself.
    when (localFieldId) {
      0 -> {
        return onChangeViewModelEditingTime(`object` as MutableLiveData<AvailableTime>?, fieldId)
      }
      1 -> {
        return onChangeViewModelCurrentTab(`object` as MutableLiveData<Int>?, fieldId)
      }
      2 -> {
        return onChangeEditingTimeTillTime(`object` as AvailableTime?, fieldId)
      }
    }
    return false
  }

  private fun onChangeViewModelEditingTime(ViewModelEditingTime: MutableLiveData<AvailableTime>?,
      fieldId: Int): Boolean {
    // fieldId 0 means the whole object changed. A change to property id 160 sets 0x10, which
    // refreshes the tab texts and button text but not the pickers or title.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }
    else if (fieldId == 160) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }
    return false
  }

  private fun onChangeEditingTimeTillTime(EditingTimeTillTime: AvailableTime?, fieldId: Int):
      Boolean {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }
    else if (fieldId == 160) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }
    else if (fieldId == 57) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }
    return false
  }

  private fun onChangeViewModelCurrentTab(ViewModelCurrentTab: MutableLiveData<Int>?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    // Only variable id 179 is accepted. Any other id returns false so the caller knows it was not
    // handled here.
    if (179 == variableId) {
      setSettings(variable as AvailabilityViewModel?)
    }
    else  {
      variableSet = false
    }
    return variableSet
  }

  override public fun setSettings(Settings: AvailabilityViewModel?) {
    this.settings = Settings
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
    }
    // Bit 0x8 is in every mask, so a new view model causes a full recompute, apart from the
    // one-time listener setup.
    notifyPropertyChanged(179)
    requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L
    // The flags are snapshotted and cleared under the lock. A change that arrives while binding is
    // running sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
    }
    val settings = this.settings
    var editingTime: LiveData<AvailableTime?>?
    var editingTimeValue: AvailableTime?
    var tillTime: Long
    var tillText: String?
    var fromText: String?
    var endPickerVisible: Boolean
    var startLabelVisible: Boolean
    var endHour: Int
    var startHour: Int
    var endMinutes: Int
    var title: String?
    var startMinutes: Int
    var startPickerVisible: Boolean
    if ((dirtyFlags and 0x7FL) != 0L) {
            // 0x7D is every external bit except 0x2. A change to currentTab alone skips this block
            // and leaves the time values at their defaults.
            if ((dirtyFlags and 0x7DL) != 0L) {
                    editingTime = settings?.editingTime
                    updateLiveDataRegistration(0, editingTime)
                    editingTimeValue = editingTime?.value
                    updateRegistration(2, editingTimeValue)
                    // 0x4D omits 0x10 and 0x20, so a single-property change does not reread picker
                    // values or the title. The same mask gates applying them below.
                    if ((dirtyFlags and 0x4DL) != 0L) {
                        val newAddition: Boolean
                        if (editingTimeValue != null) {
                            newAddition = editingTimeValue.newAddition
                            endHour = editingTimeValue.endHour
                            startHour = editingTimeValue.startHour
                            endMinutes = editingTimeValue.endMinutes
                            title = editingTimeValue.title
                            startMinutes = editingTimeValue.startMinutes
                        }
                        else {
                            newAddition = false
                            endHour = 0
                            startHour = 0
                            endMinutes = 0
                            startMinutes = 0
                            title = null
                        }
                        // The start label is hidden only for new entries. When there is no
                        // AvailableTime, newAddition defaults to false and the label is shown.
                        startLabelVisible = !newAddition
                    }
                    else {
                        startLabelVisible = false
                        endHour = 0
                        startHour = 0
                        endMinutes = 0
                        startMinutes = 0
                        title = null
                    }
                    val fromTime: Long
                    if (editingTimeValue != null) {
                        tillTime = editingTimeValue.tillTime
                        fromTime = editingTimeValue.fromTime
                    }
                    else {
                        tillTime = 0L
                        fromTime = 0L
                    }
                    // Times are stored in seconds; the formatter expects milliseconds.
                    val formattedTill = DurationFormatter.formatTime(tillTime * 1000L)
                    val formattedFrom = DurationFormatter.formatTime(fromTime * 1000L)
                    // Each tab caption is a resource string that takes the formatted time as its
                    // argument.
                    tillText = tabs.resources.getString(R.string.till_time, formattedTill)
                    fromText = tabs.resources.getString(R.string.from_time, formattedFrom)
            }
            else {
                    tillTime = 0L
                    startLabelVisible = false
                    endHour = 0
                    startHour = 0
                    endMinutes = 0
                    startMinutes = 0
                    editingTime = null
                    editingTimeValue = null
                    tillText = null
                    fromText = null
                    title = null
            }

            val currentTabFlags = dirtyFlags and 0x5FL
            if (currentTabFlags != 0L) {
                    val currentTab = settings?.currentTab
                    updateLiveDataRegistration(1, currentTab)
                    // safeUnbox turns a null tab value into 0, so a missing currentTab behaves
                    // like the first tab.
                    val tabIndex = ViewDataBinding.safeUnbox(currentTab?.value)
                    startPickerVisible = tabIndex == 0
                    if (currentTabFlags != 0L) {
                            if (startPickerVisible) {
                                    // 0x200 marks that the button must check tillTime because the
                                    // start tab is not selected.
                                    dirtyFlags = dirtyFlags or 0x400L
                            }
                            else {
                                    dirtyFlags = dirtyFlags or 0x200L
                            }
                    }
                    // The end picker shows only on tab 1. For example, tab 2 hides both pickers,
                    // and tab 0 shows only the start picker.
                    endPickerVisible = (dirtyFlags and 0x4AL) != 0L && tabIndex == 1
            }
            else {
                    endPickerVisible = false
                    startPickerVisible = false
            }
    }
    else {
            tillTime = 0L
            startLabelVisible = false
            endPickerVisible = false
            endHour = 0
            startHour = 0
            endMinutes = 0
            startMinutes = 0
            startPickerVisible = false
            editingTime = null
            editingTimeValue = null
            tillText = null
            fromText = null
            title = null
    }

    var showNext: Boolean
    // This block reloads editingTime because a tab-only change left tillTime at 0. A tillTime of
    // -1 gives Next. For example, tab 1 with tillTime -1 shows Next, while tillTime 3600 shows
    // Save.
    if ((dirtyFlags and 0x200L) != 0L) {
            if (settings != null) {
                    editingTime = settings.editingTime
            }
            updateLiveDataRegistration(0, editingTime)
            if (editingTime != null) {
                    editingTimeValue = editingTime.value
            }
            updateRegistration(2, editingTimeValue)
            showNext = (editingTimeValue?.tillTime ?: tillTime) == -1L
    }
    else {
            showNext = false
    }

    val buttonFlags = dirtyFlags and 0x5FL
    val buttonText: String?
    if (buttonFlags != 0L) {
            // The start tab always shows Next, whatever the tillTime value.
            if (startPickerVisible) {
                    showNext = true
            }
            if (buttonFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showNext) 0x100L else 0x80L)
            }
            if (showNext) {
                buttonText = actionButton.resources.getString(R.string.next)
            } else {
                buttonText = actionButton.resources.getString(R.string.save)
            }
    }
    else {
            buttonText = null
    }
    if ((dirtyFlags and 0x4DL) != 0L) {
            BindingAdapters.setVisible(startLabel, startLabelVisible)
            // Setting hour or minute fires the picker's change callback and the inverse listener.
            // Equal values are skipped so the same number is not written back.
            if (endPicker.hour != endHour) {
                endPicker.hour = endHour
            }
            if (endPicker.minute != endMinutes) {
                endPicker.minute = endMinutes
            }
            TextViewBindingAdapter.setText(mTitleView, title)
            if (startPicker.hour != startHour) {
                startPicker.hour = startHour
            }
            if (startPicker.minute != startMinutes) {
                startPicker.minute = startMinutes
            }
    }

            if ((dirtyFlags and 0x4AL) != 0L) {
                    BindingAdapters.setVisible(endPicker, endPickerVisible)
                    BindingAdapters.setVisible(startPicker, startPickerVisible)
            }

            if ((dirtyFlags and 0x40L) != 0L) {
                    // The time-change listener argument is null. Only the hour and minute inverse
                    // listeners are installed.
                    TimePickerBindingAdapter.setListeners(endPicker, null, mEndHourListener, mEndMinuteListener)
                    TimePickerBindingAdapter.setListeners(startPicker, null, mStartHourListener, mStartMinuteListener)
            }
            // 0x5F covers every bit that can change the tab or tillTime, matching the mask used to
            // compute buttonText.
            if ((dirtyFlags and 0x5FL) != 0L) {
                TextViewBindingAdapter.setText(actionButton, buttonText)
            }

            if ((dirtyFlags and 0x7DL) != 0L) {
                    // The first tab shows the start time, the last tab the end time.
                    if (fromText != null) {
                            tabs.getTabAt(0)?.setText(fromText)
                    }
                    if (tillText != null) {
                            // The till text goes to the last tab by count, not to a fixed index.
                            // With two tabs this is index 1.
                            tabs.getTabAt(tabs.tabCount - 1)?.setText(tillText)
                    }
            }
        }

    companion object {

        @JvmField
        public val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.startTimeTab, 7)
            sViewsWithIds.put(R.id.endTimeTab, 8)
        }
    }
}
