/*
 * Binds one Order to a tracking row showing a cover image, order number, fee as a plural credit
 * count, schedule date, report title, delivery status text, tracking number, and a delivery icon
 * with a panel shown while delivering. The order is observed in slot 0. onFieldChange turns a
 * whole change into 0x1, field 31 into 0x2 and field 167 into 0x4, and invalidateAll sets 0x8.
 * executeBindings clears these bits under the lock and rebinds three groups: 0xb for delivery
 * state, 0x9 for order text and image, and 0xd for the tracking number. Views come from the base
 * class, plus the delivery status text kept here.
 */
package app.databinding

import app.challenge.ui.StringUtils

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import java.text.SimpleDateFormat
import java.util.Locale
import app.format.NumberUtils
import app.media2.ImageUtils

/**
 * Fourteen slots are mapped. Indexes 10 to 13 are placed through viewsWithIds, index 3 holds the
 * delivery status text, and the others go positionally to the base constructor.
 */
class OrderTrackingBinding private constructor(
  rootView: View,
  views: Array<Any?>
) : OrderItemBinding5(
  null,
  rootView,
  views[1] as ImageFilterView,
  views[8] as AppCompatTextView,
  views[0] as ConstraintLayout,
  views[6] as AppCompatTextView,
  views[7] as LinearLayout,
  views[9] as AppCompatTextView,
  views[2] as AppCompatImageView,
  views[4] as AppCompatTextView,
  views[5] as AppCompatTextView
) {
  // The layout's views are mapped once and shared by the base class and this one
  constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(null, rootView, 14, null, viewsWithIds))

  /**
   * Stored bits run from 0x1 to 0x8. executeBindings may add 0x10 or 0x20, but only to its local
   * copy.
   */
  @JvmField
  var dirtyFlags: Long = -1L

  @JvmField
  val deliveryStatusText: AppCompatTextView

  init {
    views[12] as AppCompatImageView
    views[11] as AppCompatImageView
    views[10] as LinearLayout
    views[13] as AppCompatButton
    avatarImage.tag = null
    coinCountText.tag = null
    container.tag = null
    deliveryStatusText = views[3] as AppCompatTextView
    deliveryStatusText.tag = null
    titleText.tag = null
    (groupView as LinearLayout).tag = null
    priceText.tag = null
    iconImage.tag = null
    subtitleText.tag = null
    footerText.tag = null
    setRootTag(rootView)
    // Sets 0x8, which all three masks contain, so the first pass binds every view.
    invalidateAll()
  }

  override fun setVariable(
    variableId: Int,
    variableValue: Any?
  ): Boolean {
    var variableSet = false
    // 76 is the order variable's id. Registering the order in slot 0 routes its property changes
    // to onChangeOrder; other ids return false.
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

  public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeOrder(value as Order?, fieldId)
      }
    }
    return false
  }

  private fun onChangeOrder(
    `object`: Order?,
    fieldId: Int
  ): Boolean {
    // Field 31 affects only the delivery group (0xb) and field 167 only the tracking text (0xd). A
    // whole change (0) sets 0x1 and rebinds all three groups.
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }

      31 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x2L
        }
        return true
      }

      167 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  public override fun executeBindings() {
    var flags: Long = synchronized(this) {
      val pending = dirtyFlags
      dirtyFlags = 0L
      pending
    }
    val order = this.order
    val hasFee: Boolean
    val trackingText: String?
    val formattedDate: String?
    val deliveryIcon: Drawable?
    val orderNumber: String?
    val delivering: Boolean
    val orderCover: String?
    val reportTitle: String?
    val quantityString: String?
    val deliveryStatusTxt: String?
    if ((0xfL and flags) != 0L) {
      val deliveryFlags = flags and 0xbL
      if (deliveryFlags != 0L) {
        // safeUnbox turns a null deliveryStatus into 0, so a missing status counts as not started.
        // Example: 1 shows the panel with the truck icon; 0 or null hides it and uses the refresh
        // icon; 2 hides it but keeps the truck icon.
        val deliveryStatus = ViewDataBinding.safeUnbox(if (order != null) order.deliveryStatus else null)
        delivering = 1 == deliveryStatus
        val notStarted = deliveryStatus == 0
        if (deliveryFlags != 0L) {
          flags = flags or (if (notStarted) 32L else 16L)
        }
        // The drawable is resolved through the icon view's own context.
        deliveryIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(
            iconImage.context,
            if (notStarted) R.drawable.ic_refresh2 else R.drawable.ic_post_truck)
      } else {
        deliveryIcon = null
        delivering = false
      }
      if ((flags and 0x9L) != 0L) {
        val totalFee: Float
        val scheduleTime: Long
        val orderId: String?
        if (order != null) {
          totalFee = order.totalFee
          orderId = order.orderId
          orderCover = order.orderCover
          deliveryStatusTxt = order.deliveryStatusTxt
          scheduleTime = order.scheduleTime
          reportTitle = order.reportTitle
        } else {
          scheduleTime = 0L
          totalFee = 0.0f
          orderId = null
          orderCover = null
          deliveryStatusTxt = null
          reportTitle = null
        }
        val formattedFee = NumberUtils.formatDecimal(totalFee)
        // A zero or negative totalFee sets hasFee false and hides the price text. The plural
        // string is built either way.
        hasFee = totalFee > 0.0f
        val count = NumberUtils.quantityOf(totalFee)
        // The order number is the order id with a leading #, so id 1042 becomes #1042.
        orderNumber = StringUtils.concat("#", orderId)
        // scheduleTime is treated as seconds and scaled to milliseconds, so 60 becomes 60000. A
        // null order formats time 0.
        val millis = scheduleTime * 1000L
        quantityString = priceText.resources.getQuantityString(R.plurals.credit_count, count, formattedFee)
        val date = java.util.Date(millis)
        formattedDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
      } else {
        quantityString = null
        formattedDate = null
        hasFee = false
        orderNumber = null
        orderCover = null
        deliveryStatusTxt = null
        reportTitle = null
      }
      if ((flags and 0xdL) != 0L) {
        val trackingNumber: String? = if (order != null) order.trackingNumber else null
        // The label is the tracking_number string resource, then a colon and a space, then the
        // tracking number.
        trackingText = coinCountText.resources.getString(R.string.tracking_number) + ": " + trackingNumber
      } else {
        trackingText = null
      }
    } else {
      delivering = false
      deliveryStatusTxt = null
      orderNumber = null
      quantityString = null
      formattedDate = null
      reportTitle = null
      trackingText = null
      deliveryIcon = null
      hasFee = false
      orderCover = null
    }
    if ((flags and 0x9L) != 0L) {
      ImageUtils.run { avatarImage.loadImage(orderCover, null, null, null, null) }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(deliveryStatusText, deliveryStatusTxt)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, orderNumber)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(priceText, quantityString)
      BindingAdapters.setVisible(priceText, hasFee)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, formattedDate)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(footerText, reportTitle)
    }
    if ((flags and 0xdL) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(coinCountText, trackingText)
    }
    if ((flags and 0xbL) != 0L) {
      // The panel is visible only while deliveryStatus equals 1.
      BindingAdapters.setVisible(groupView as LinearLayout, delivering)
      iconImage.setImageDrawable(deliveryIcon)
    }
  }

  companion object {
    @JvmField
    val viewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // Puts these four ids into slots 10 to 13 of the array that mapBindings fills.
      viewsWithIds.put(R.id.orderIdLayout, 10)
      viewsWithIds.put(R.id.copyOrderId, 11)
      viewsWithIds.put(R.id.copyDeliveryCode, 12)
      viewsWithIds.put(R.id.startChat, 13)
    }
  }
}
