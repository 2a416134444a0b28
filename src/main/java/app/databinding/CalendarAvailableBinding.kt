/*
 * Binds the month title to the view model's month start, which is held as an ObservableLong of
 * seconds. Three things OR a bit into mDirtyFlags and request a rebind: setting the view model, a
 * change of that observable, and invalidateAll. executeBindings then takes and clears the bits
 * under the lock, re-registers the observable and writes the formatted month. The other views are
 * only passed to CalendarBinding and get no bound values here.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.databinding.ObservableLong
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.haibin.calendarview.CalendarView
import app.booking2.HealerBookingViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarAvailableBinding(
  bindingComponent: androidx.databinding.DataBindingComponent?,
  root: View?,
  availableTimeList: RecyclerView?,
  btnNext: AppCompatButton?,
  calendarView: CalendarView?,
  firstImageView: AppCompatImageView?,
  secondImageView: AppCompatImageView?,
  layer: Layer?,
  monthTextView: AppCompatTextView?
) : CalendarBinding(bindingComponent, root, availableTimeList, btnNext, calendarView, firstImageView, secondImageView, layer, monthTextView) {
  /**
   * Pending-change bits: 0x1 means the month-start observable changed, 0x2 a new view model, and
   * 0x4 a full invalidation. Zero means the title is current.
   */
  @JvmField
  var mDirtyFlags: Long = 0L

  /** Maps dialog_select_availability_time: slot 0 is the root, 1 the month title, 2 to 9 the views with ids. */
  constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds))

  /**
   * Takes the views from the slots mapBindings filled. The root and title tags are cleared once
   * mapped, and invalidateAll comes last so the first pass binds everything.
   */
  private constructor(root: View, bindings: Array<Any?>) : this(null, root, bindings[8] as RecyclerView?,
    bindings[9] as AppCompatButton?, bindings[6] as CalendarView?, bindings[4] as AppCompatImageView?,
    bindings[5] as AppCompatImageView?, bindings[7] as Layer?, bindings[1] as AppCompatTextView?) {
    (bindings[0] as View).tag = null
    monthTitle.tag = null
    setRootTag(root)
    invalidateAll()
  }

  /**
   * Accepts only variable id 179, cast to HealerBookingViewModel. Any other id returns false so
   * the caller knows it was not taken, and a value of another type fails at the cast.
   */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    var variableSet = true
    if (179 == variableId) {
      setViewModel((value as HealerBookingViewModel?))
    }
    
    else {
      variableSet = false
    }
    return variableSet
  }
  
  /**
   * The view model itself is not registered. executeBindings registers its monthStart instead, so
   * a new view model swaps that observation on the next pass.
   */
  override fun setViewModel(ViewModel: HealerBookingViewModel?) {
    this.viewModel = ViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(179)
    super.requestRebind()
  }
  
  override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0L
    }
    val viewModel = this.viewModel
    // Any of the three bits reformats the title. For example, a monthStart change alone gives 0x1
    // and 0x7 = 0x1, which is non-zero.
    val monthFlags = dirtyFlags and 0x7L
    var viewModelMonthStart: ObservableLong? = null
    var monthText: String? = null
    if (monthFlags != 0L) {
      if (viewModel != null) {
        viewModelMonthStart = viewModel.monthStart
      }
      // Local id 0 routes later changes of this observable to onFieldChange. With a null view
      // model, null is registered, the old observation is dropped and the title falls back to 0
      // seconds.
      updateRegistration(0, viewModelMonthStart)
      // Month start is stored in seconds
      val viewModelMonthStartGet = if (viewModelMonthStart != null) viewModelMonthStart.get() else 0L
      // Seconds become milliseconds for Date, e.g. 1,700,000 s gives 1,700,000,000 ms.
      val date = Date(viewModelMonthStartGet * 1000L)
      // Formats in the default locale and time zone, with a new SimpleDateFormat built on each
      // pass.
      monthText = SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date)
    }
    if (monthFlags != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(monthTitle, monthText)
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
  
  /**
   * Overwrites rather than ORs the bits, because 0x4 alone already selects every binding.
   */
  override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L
    }
    super.requestRebind()
  }
  
  /**
   * Only local id 0, the monthStart registration, is observed here.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    if (localFieldId == 0) {
      return onChangeViewModelMonthStart((`object` as ObservableLong?), fieldId)
    }
    
    return false
  }
  
  /**
   * Field id 0 means the value changed and marks 0x1. Other field ids return false and cause no
   * rebind.
   */
  private fun onChangeViewModelMonthStart(ViewModelMonthStart: ObservableLong?, fieldId: Int): Boolean {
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

  /**
   * Id-to-slot table that mapBindings reads. Its slot numbers must match the indices the private
   * constructor casts, e.g. calendarView in slot 6.
   */
  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.nextYear, 2)
      sViewsWithIds.put(R.id.iv_next_year, 3)
      sViewsWithIds.put(R.id.iv_previous, 4)
      sViewsWithIds.put(R.id.iv_next, 5)
      sViewsWithIds.put(R.id.calendarView, 6)
      sViewsWithIds.put(R.id.content, 7)
      sViewsWithIds.put(R.id.availableTimeList, 8)
      sViewsWithIds.put(R.id.btn_next, 9)
    }
  }
}
