/*
 * Binds a schedule screen to ScheduleCalendarViewModel. The selected day's events feed a list and
 * switch a StateLayout between empty and content, and the selected month, held in seconds, becomes
 * a formatted title. Four things each OR their own bit into mDirtyFlags and request a rebind: the
 * view-model setter, the events LiveData, the month observable and invalidateAll. executeBindings
 * clears the bits under the lock, re-registers both observables and updates only the views whose
 * bits are set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.databinding.ObservableLong
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.drake.statelayout.StateLayout
import com.haibin.calendarview.CalendarView
import schedule.ScheduleCalendarViewModel
import state.ContentState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScheduleCalendarBinding(
  bindingComponent: androidx.databinding.DataBindingComponent?,
  root: View?,
  calendarView: CalendarView?,
  stateLayout: StateLayout?,
  firstImageView: AppCompatImageView?,
  secondImageView: AppCompatImageView?,
  layer: Layer?,
  recyclerView: RecyclerView?,
  monthTextView: AppCompatTextView?
) : CalendarBinding2(bindingComponent, root, calendarView, stateLayout, firstImageView, secondImageView, layer, recyclerView, monthTextView) {
  /**
   * Bits: 0x1 means the day's events changed, 0x2 the selected month, 0x4 a new view model, and
   * 0x8 a full invalidation.
   */
  @JvmField
  var mDirtyFlags: Long = 0L

  /**
   * Each slot is cast to the type CalendarBinding2 takes. Passing them in the wrong order would
   * fail at the cast.
   */
  private constructor(root: View, bindings: Array<Any?>) : this(null, root,
      bindings[9] as CalendarView?,
      bindings[2] as StateLayout?,
      bindings[6] as AppCompatImageView?,
      bindings[7] as AppCompatImageView?,
      bindings[4] as Layer?,
      bindings[3] as RecyclerView?,
      bindings[1] as AppCompatTextView?) {
    (bindings[0] as View).setTag(null)
    // Tags are cleared once mapBindings has read them, and invalidateAll runs last so the first
    // pass binds every view.
    stateLayout.setTag(null)
    list.setTag(null)
    title.setTag(null)
    setRootTag(root)
    invalidateAll()
  }

  /** Binds fragment_schedule_calendar: the month title (binding_1), the state layout (binding_2) and the day's list (binding_3). */
  constructor(root: View) : this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds))

  /**
   * Only variable id 129 is taken. Other ids return false.
   */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    var variableSet = true
    if (129 == variableId) {
      setViewModel((value as ScheduleCalendarViewModel?))
    }
    
    else {
      variableSet = false
    }
    return variableSet
  }
  
  /**
   * The view model itself is not observed. Its LiveData and month observable are registered during
   * executeBindings.
   */
  override fun setViewModel(ViewModel: ScheduleCalendarViewModel?) {
    this.viewModel = ViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(129)
    super.requestRebind()
  }
  
  override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0L
    }
    val viewModel = this.viewModel
    var selectedMonth: ObservableLong? = null
    var monthText: String? = null
    var states: ContentState? = null
    var schedules: List<*>? = null
    if ((dirtyFlags and 0xfL) != 0L) {
      // 0xd is the events change, the view model or invalidation. A month change alone (0x2) skips
      // the list.
      val eventsFlags = dirtyFlags and 0xdL
      if (eventsFlags != 0L) {
        val selectedDayEvents: LiveData<*>? = viewModel?.selectedDayEvents
        var isEmpty = false
        // Local id 0 sends LiveData changes to onFieldChange. As with any LiveData in a binding,
        // updates arrive only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, selectedDayEvents)
        if (selectedDayEvents != null) {
          schedules = selectedDayEvents.value as List<*>?
        }
        // A null view model, a null value and an empty list all count as empty. For example, 0
        // items give EMPTY and 3 items give CONTENT.
        if ((schedules?.size ?: 0) == 0) {
          isEmpty = true
        }
        if (eventsFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (isEmpty) 32L else 16L)
        }
        states = if (isEmpty) ContentState.EMPTY else ContentState.CONTENT
      }
      if ((dirtyFlags and 0xeL) != 0L) {
        if (viewModel != null) {
          selectedMonth = viewModel.selectedMonth
        }
        // Registering under local id 1 delivers month changes. A null view model registers null
        // and shows month 0 seconds.
        updateRegistration(1, selectedMonth)
        // Selected month is stored in seconds
        val seconds = if (selectedMonth != null) selectedMonth.get() else 0L
        val date = Date(seconds * 1000L)
        // Formats in the default locale and time zone, with a new formatter on each pass.
        monthText = SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date)
      }
    }
    if ((dirtyFlags and 0xdL) != 0L) {
      // The state and the list share the events mask, so the empty view and the item list change
      // together.
      BindingAdapters.setState(stateLayout, states)
      BindingAdapters.setModels(list, schedules)
    }
    if ((dirtyFlags and 0xeL) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(title, monthText)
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
        // 0x8 is in both the 0xd and 0xe masks, so it alone rebinds the list, state and title.
        mDirtyFlags = 0x8L
    }
    super.requestRebind()
  }
  
  /**
   * Local ids match the registrations: 0 for the events LiveData, 1 for the month. Field id 0
   * marks the matching bit, and any other field id returns false.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    if (localFieldId == 0) {
      return onChangeViewModelSelectedDayEvents((`object` as MutableLiveData<*>?), fieldId)
    }
    
    else if (localFieldId == 1) {
      return onChangeViewModelSelectedMonth((`object` as ObservableLong?), fieldId)
    }
    
    return false
  }
  
  private fun onChangeViewModelSelectedDayEvents(selectedDayEvents: MutableLiveData<*>?, fieldId: Int): Boolean {
    var variableSet = true
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
    }
    
    else {
      variableSet = false
    }
    return variableSet
  }
  
  private fun onChangeViewModelSelectedMonth(ViewModelSelectedMonth: ObservableLong?, fieldId: Int): Boolean {
    var variableSet = true
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
    }
    
    else {
      variableSet = false
    }
    return variableSet
  }

  /**
   * Id-to-slot table read by mapBindings. Its slots must agree with the indices the private
   * constructor casts, e.g. calendarView in slot 9.
   */
  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.nextYear, 4)
      sViewsWithIds.put(R.id.iv_next_year, 5)
      sViewsWithIds.put(R.id.iv_previous, 6)
      sViewsWithIds.put(R.id.iv_next, 7)
      sViewsWithIds.put(R.id.calendarLayout, 8)
      sViewsWithIds.put(R.id.calendarView, 9)
    }
  }
}
