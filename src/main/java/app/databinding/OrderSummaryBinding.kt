/*
 * Binds one Order to a summary row showing a cover image, tag title, category, fee as a plural
 * credit count, schedule date, healer name, and a status text, icon and tint. The order is
 * registered in observed slot 0 and its healerInfo in slot 1, so their changes arrive through
 * onFieldChange as dirty bits. Those bits are 0x1 for the order being replaced or wholly changed,
 * 0x2 for a healer change, 0x4 for order field 147 and 0x8 for a full invalidation.
 * executeBindings clears the bits under the lock and recomputes only the groups whose masks match:
 * 0x9 for order fields, 0xd for status and 0xb for the healer name.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.profile.entity.SimpleUser
import java.text.SimpleDateFormat
import java.util.Locale
import app.format.NumberUtils
import app.media2.ImageUtils
import app.status.OrderStatusCodes
import app.status.StatusAppearance

/**
 * mapBindings fills twelve slots. btn_buy_again and details land at 10 and 11 through
 * viewsWithIds, index 3 is the status text kept here, and the remaining indexes go positionally to
 * the base constructor.
 */
class OrderSummaryBinding private constructor(
  rootView: View,
  views: Array<Any?>
) : OrderItemBinding5(
  null,
  rootView,
  views[9] as Group,
  views[1] as ImageFilterView,
  views[0] as ConstraintLayout,
  views[7] as AppCompatTextView,
  views[6] as AppCompatTextView,
  views[2] as AppCompatImageView,
  views[5] as AppCompatTextView,
  views[8] as AppCompatTextView,
  views[4] as AppCompatTextView
) {
  // The layout's views are mapped once and shared by the base class and this one
  constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(null, rootView, 12, null, viewsWithIds))

  /**
   * Stored bits run from 0x1 to 0x8. The bits 0x10 and 0x20 exist only in the local copy inside
   * executeBindings.
   */
  @JvmField
  var dirtyFlags: Long = -1L

  @JvmField
  val statusText: AppCompatTextView

  // The base's views under the names this row reads them by.
  private val optionalSection get() = groupView
  private val coverImage get() = avatarImage
  private val rootLayout get() = container
  private val headerText get() = coinCountText
  private val infoText get() = titleText
  private val statusIcon get() = iconImage
  private val detailText get() = priceText
  private val summaryText get() = subtitleText

  init {
    views[10] as AppCompatButton
    views[11] as AppCompatButton
    (optionalSection as Group).tag = null
    coverImage.tag = null
    rootLayout.tag = null
    statusText = views[3] as AppCompatTextView
    statusText.tag = null
    headerText.tag = null
    infoText.tag = null
    statusIcon.tag = null
    detailText.tag = null
    summaryText.tag = null
    footerText.tag = null
    setRootTag(rootView)
    // Sets 0x8, which all three masks contain, so the first pass binds every view using a null
    // order's defaults.
    invalidateAll()
  }

  override fun setVariable(
    variableId: Int,
    variableValue: Any?
  ): Boolean {
    var variableSet = false
    // 76 is the order variable's id. Registering the order in slot 0 makes its own property
    // changes reach onChangeOrder; any other id returns false.
    if (76 == variableId) {
      val order = variableValue as Order?
      updateRegistration(0, order)
      this.order = order
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x1L
      }
      notifyPropertyChanged(76)
      requestRebind()
      variableSet = true
    }
    return variableSet
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 8L
    }
    requestRebind()
  }

  /**
   * Slot 0 is the order from setVariable, and slot 1 is the healerInfo registered during
   * executeBindings.
   */
  public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeOrder(value as Order?, fieldId)
      }

      1 -> {
        return onChangeOrderHealerInfo(value as SimpleUser?, fieldId)
      }
    }
    return false
  }

  private fun onChangeOrder(
    `object`: Order?,
    fieldId: Int
  ): Boolean {
    // Field id 0 marks the whole order (0x1, every group). Field 147 marks only 0x4, which only
    // the status mask 0xd reads, so that change skips the text and healer updates.
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }

      147 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeOrderHealerInfo(
    `object`: SimpleUser?,
    fieldId: Int
  ): Boolean {
    // Only a whole change of the healer sets 0x2. It feeds only the 0xb mask, so just the name is
    // rebound.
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

  public override fun executeBindings() {
    // Declared var because 0x10 or 0x20 is added to this local copy during the status step.
    var flags: Long = synchronized(this) {
      val pending = dirtyFlags
      dirtyFlags = 0L
      pending
    }
    val order = this.order
    // Each value is a val assigned on every branch, with defaults when its group is not dirty, so
    // nothing from a previous pass leaks into this one.
    val hasFee: Boolean
    val hasCategory: Boolean
    val quantityString: String?
    val formattedDate: String?
    val status: Int
    val statusResId: Int
    val hasPriceId: Boolean
    val serviceCategoryName: String?
    val tagTitle: String?
    val orderCover: String?
    val statusIconRes: Int
    val username: String?
    val statusTint: Int
    if ((0xfL and flags) != 0L) {
      if ((flags and 0x9L) != 0L) {
        val totalFee: Float
        val scheduleTime: Long
        if (order != null) {
          serviceCategoryName = order.serviceCategoryName
          totalFee = order.totalFee
          tagTitle = order.tagTitle
          orderCover = order.orderCover
          scheduleTime = order.scheduleTime
        } else {
          scheduleTime = 0L
          totalFee = 0.0f
          serviceCategoryName = null
          tagTitle = null
          orderCover = null
        }
        val empty = TextUtils.isEmpty(serviceCategoryName)
        val formattedFee = NumberUtils.formatDecimal(totalFee)
        // Example: a totalFee of 0.0 gives hasFee false and hides the summary text, although the
        // plural string is still built; any positive fee shows it.
        hasFee = totalFee > 0.0f
        val count = NumberUtils.quantityOf(totalFee)
        // scheduleTime is treated as seconds and scaled before building the Date, so 90 becomes
        // 90000 ms. A null order uses 0, which still formats to a date.
        val millis = scheduleTime * 1000L
        hasCategory = !empty
        quantityString = summaryText.resources.getQuantityString(R.plurals.credit_count, count, formattedFee)
        val date = java.util.Date(millis)
        // A new formatter is built on each pass, in the device's default locale, with the day
        // before the month.
        formattedDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
      } else {
        quantityString = null
        hasFee = false
        formattedDate = null
        hasCategory = false
        serviceCategoryName = null
        tagTitle = null
        orderCover = null
      }
      val statusFlags = flags and 0xdL
      if (statusFlags != 0L) {
        val sessionItemPriceId: String?
        if (order != null) {
          status = order.status
          sessionItemPriceId = order.sessionItemPriceId
        } else {
          status = 0
          sessionItemPriceId = null
        }
        val appearance: StatusAppearance = OrderStatusCodes.instance.appearance(status)
        statusIconRes = BindingAdapters.getStatusIconRes(status)
        statusTint = BindingAdapters.getStatusColor(status)
        // A sessionItemPriceId of "0" means no price id. null does not equal "0", so a null id
        // counts as having one.
        val equals = TextUtils.equals(sessionItemPriceId, "0")
        statusResId = appearance.resId
        hasPriceId = !equals
        // The price-id result is recorded in the local flags as 0x20 (has an id) or 0x10 (no id).
        // Only 0x20 is read later, to decide whether the status is compared with 3.
        if (statusFlags != 0L) {
          if (!equals) {
            flags = flags or 0x20L
          } else {
            flags = flags or 0x10L
          }
        }
      } else {
        status = 0
        statusResId = 0
        hasPriceId = false
        statusIconRes = 0
        statusTint = 0
      }
      if ((flags and 0xbL) != 0L) {
        val healerInfo: BaseUser?
        if (order != null) {
          healerInfo = order.healerInfo
        } else {
          healerInfo = null
        }
        // Re-registers slot 1 to the current healer each time this group runs, so a healer
        // replaced on the order stops being observed and the new one takes its place.
        updateRegistration(1, healerInfo)
        if (healerInfo != null) {
          username = healerInfo.username
        } else {
          username = null
        }
      } else {
        username = null
      }
    } else {
      quantityString = null
      statusTint = 0
      hasFee = false
      formattedDate = null
      statusIconRes = 0
      status = 0
      serviceCategoryName = null
      statusResId = 0
      tagTitle = null
      hasPriceId = false
      hasCategory = false
      username = null
      orderCover = null
    }
    val isStatusThree: Boolean
    if ((flags and 0x20L) != 0L) {
      val statusCodes = OrderStatusCodes.instance
      isStatusThree = status == 3
    } else {
      isStatusThree = false
    }
    val statusBindFlags = 0xdL and flags
    // The optional group shows only when the order has a price id and status 3. Status 3 with an
    // id of "0" hides it, as does any other status.
    val showGroup = if (statusBindFlags != 0L) (if (!hasPriceId) false else isStatusThree) else false
    if (statusBindFlags != 0L) {
      BindingAdapters.setVisible(optionalSection as Group, showGroup)
      // The status text, the icon and the footer all share the one tint from getStatusColor.
      BindingAdapters.setTextColor(statusText, statusTint)
      BindingAdapters.setTextAndStrike(statusText, statusResId, null)
      statusIcon.setImageResource(statusIconRes)
      BindingAdapters.setImageTint(statusIcon, statusTint)
      BindingAdapters.setTextColor(footerText, statusTint)
    }
    if ((0x9L and flags) != 0L) {
      ImageUtils.run { coverImage.loadImage(orderCover, null, null, null, null) }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(headerText, tagTitle)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(infoText, serviceCategoryName)
      BindingAdapters.setVisible(infoText, hasCategory)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(summaryText, quantityString)
      BindingAdapters.setVisible(summaryText, hasFee)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(footerText, formattedDate)
    }
    if ((flags and 0xbL) != 0L) {
      // Rebound on order, healer or full changes, and set to null when the order has no healer.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(detailText, username)
    }
  }

  companion object {
    @JvmField
    val viewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // Puts these two ids into slots 10 and 11 of the array that mapBindings fills.
      viewsWithIds.put(R.id.btn_buy_again, 10)
      viewsWithIds.put(R.id.details, 11)
    }
  }
}
