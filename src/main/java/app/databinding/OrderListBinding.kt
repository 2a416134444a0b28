/*
 * Binds a live-room view model to a layout that holds a page refresh layout over a recycler view.
 * A change to the view model variable, or to one of its three observed LiveData values, sets a bit
 * in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose bits are set. Bit 0x1 tracks selectedItem, 0x2
 * stateSource, 0x4 userList, 0x8 the view model itself and 0x10 a full invalidation, which every
 * mask contains so that the first pass touches every view. Refresh and load-more listeners are
 * created once and reused, and only their view model is replaced.
 */
package app.databinding

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.PageRefreshLayout
import kotlin.reflect.typeOf
import com.drake.brv.BindingAdapter
import app.live.room.LiveRoomViewModel2
import app.alrovan.TypedList
import state.ContentState as RefreshState

/**
 * The 3 given to the base constructor is the number of observed slots (ids 0 to 2, used by
 * updateLiveDataRegistration). The 3 given to mapBindings is the number of views mapped: the root
 * at index 0, the refresh layout at 1 and the recycler view at 2.
 */
class OrderListBinding private constructor(
  rootView: View,
  views: Array<Any?>
) : ViewDataBinding(null, rootView, 3) {
  constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(null, rootView, 3, null, null))

  @JvmField
  var viewModel: LiveRoomViewModel2? = null

  /**
   * Created on the first pass that sees a non-null view model and kept across later rebinds. Each
   * later pass only swaps its viewModel.
   */
  @JvmField
  var refreshListener: PageRefreshListener? = null

  /**
   * Same lifecycle as refreshListener, but built with 0 instead of 1.
   */
  @JvmField
  var loadMoreListener: PageRefreshListener? = null

  @JvmField
  val listenerHandlerWrapper: RecyclerView = views[2] as RecyclerView

  /**
   * Pending-change bits, always read and written inside synchronized(this). Any nonzero value
   * means a rebind is still owed, which is what hasPendingBindings reports.
   */
  @JvmField
  var dirtyFlags: Long = -1

  @JvmField
  val listenerHandlerWrapper2: PageRefreshLayout

  init {
    dirtyFlags = -1
    listenerHandlerWrapper.tag = null
    (views[0] as LinearLayout).tag = null
    listenerHandlerWrapper2 = views[1] as PageRefreshLayout
    listenerHandlerWrapper2.tag = null
    setRootTag(rootView)
    // Sets 0x10, which every mask in executeBindings contains, so the first pass binds every view
    // even before a view model is set.
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Replaces the bits instead of OR-ing them, because 0x10 alone already matches every mask in
      // executeBindings.
      dirtyFlags = 16L
    }
    requestRebind()
  }

  /**
   * localFieldId is the slot that was passed to updateLiveDataRegistration: 0 is selectedItem, 1
   * is stateSource and 2 is userList. Any other slot returns false.
   */
  public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeViewModelBroadcast(value as MutableLiveData<*>?, fieldId)
      }

      1 -> {
        return onChangeViewModelRefreshStatus(value as MutableLiveData<*>?, fieldId)
      }

      2 -> {
        return onChangeViewModelOrders(value as MutableLiveData<*>?, fieldId)
      }
    }
    return false
  }

  private fun onChangeViewModelBroadcast(
    viewModelBroadcast: MutableLiveData<*>?,
    fieldId: Int
  ): Boolean {
    // Only field id 0 counts as a change here. The new LiveData value is read later in
    // executeBindings, not from this argument.
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeViewModelRefreshStatus(
    viewModelRefreshStatus: MutableLiveData<*>?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeViewModelOrders(
    viewModelOrders: MutableLiveData<*>?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  override fun setVariable(
    variableId: Int,
    variableValue: Any?
  ): Boolean {
    var variableSet = true
    // 179 is the id this binding knows the view model by. Any other id returns false and changes
    // nothing.
    if (179 == variableId) {
      setViewModel(variableValue as LiveRoomViewModel2?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  fun setViewModel(
    viewModel: LiveRoomViewModel2?
  ) {
    this.viewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x8L
    }
    // Bit 0x8 rebinds the listeners and re-registers all three LiveData, since the masks 0x18,
    // 0x19, 0x1a and 0x1c each include it.
    notifyPropertyChanged(179)
    requestRebind()
  }

  public override fun executeBindings() {
    var hasBroadcast = false
    // The flags are taken and cleared in one locked step. A change that arrives during the rest of
    // this pass therefore sets fresh bits and triggers another rebind instead of being lost.
    val flags: Long = synchronized(this) {
      val pending = dirtyFlags
      dirtyFlags = 0L
      pending
    }
    val viewModel = this.viewModel
    var orders: List<Any>? = null
    var refresh: PageRefreshListener? = null
    var loadMore: PageRefreshListener? = null
    var refreshState: RefreshState? = null
    if ((0x1fL and flags) != 0L) {
      // Listeners are touched only when the view model itself changed or everything was
      // invalidated. With a null view model both locals stay null and are handed to
      // setRefreshListeners as null.
      if ((flags and 0x18L) != 0L && viewModel != null) {
        refresh = refreshListener
        if (refresh == null) {
          refresh = PageRefreshListener(1)
          refreshListener = refresh
        }
        refresh.viewModel = viewModel
        loadMore = loadMoreListener
        if (loadMore == null) {
          loadMore = PageRefreshListener(0)
          loadMoreListener = loadMore
        }
        loadMore.viewModel = viewModel
      }
      if ((flags and 0x19L) != 0L) {
        val broadcast = if (viewModel != null) viewModel.selectedItem else null
        // Re-registering slot 0 moves observation to the current view model's selectedItem, or
        // drops it when there is none. Load more is then enabled only for a non-empty string: a
        // null view model, null LiveData or empty value all give false.
        updateLiveDataRegistration(0, broadcast)
        hasBroadcast = !TextUtils.isEmpty(if (broadcast != null) broadcast.value as String? else null)
      }
      if ((flags and 0x1aL) != 0L) {
        val refreshStatus = if (viewModel != null) viewModel.stateSource else null
        updateLiveDataRegistration(1, refreshStatus)
        // A null LiveData leaves refreshState null, and setPageState receives it as is.
        if (refreshStatus != null) {
          refreshState = refreshStatus.value as RefreshState?
        }
      }
      if ((flags and 0x1cL) != 0L) {
        val ordersData = if (viewModel != null) viewModel.userList else null
        updateLiveDataRegistration(2, ordersData)
        if (ordersData != null) {
          @Suppress("UNCHECKED_CAST")
          orders = ordersData.value as List<Any>?
        }
      }
    }
    // Runs on userList, view model or full changes (mask 0x1c). A null list is bound as an empty
    // list rather than skipped.
    if ((0x1cL and flags) != 0L) {
      val recyclerView = listenerHandlerWrapper
      // Models are only pushed once the list adapter is attached
      if (recyclerView.adapter is BindingAdapter) {
        val models: List<Any?> = if (orders != null) {
          TypedList(typeOf<TypedList<Any>>(), orders)
        } else {
          emptyList()
        }
        BindingAdapters.setModels(recyclerView, models)
      }
    }
    // Example: a selectedItem change alone gives flags 0x1. That matches 0x19 here but not 0x18,
    // so the listeners are left as they were.
    if ((0x19L and flags) != 0L) {
      listenerHandlerWrapper2.setEnableLoadMore(hasBroadcast)
    }
    if ((0x1aL and flags) != 0L) {
      BindingAdapters.setPageState(listenerHandlerWrapper2, refreshState)
    }
    if ((flags and 0x18L) != 0L) {
      BindingAdapters.setRefreshListeners(listenerHandlerWrapper2, refresh, loadMore)
    }
  }

  companion object {
    @JvmField
    val defaultFlags: Int = 0

    /** The audience list sheet's layout (layout_empty_order: refresh layout over the list). */
    @JvmStatic
    fun inflate(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean): OrderListBinding =
      androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.layout_empty_order, parent, attachToParent)
  }

  /** The audience list (binding_2). */
  val audienceList: RecyclerView get() = listenerHandlerWrapper
}
