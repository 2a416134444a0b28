/*
 * Fills an order detail screen from one Order. setVariable registers the order as observed local
 * field 0, and onChangeOrder turns field ids 0, 31 and 167 into dirty bits 0x1, 0x2 and 0x4.
 * executeBindings then rebuilds only the texts and visibilities those bits affect. A delivery
 * status of 1 selects the sent presentation: sent text in green with the tracking number shown.
 * Any other status shows the order's own status text in red with the tracking views hidden.
 * executeBindings adds derived bits for this choice, so deliveryStatusTxt and trackingNumber are
 * read only on the branch that displays them.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.dormeren.app.ui.order.entity.Order
import app.format.NumberUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Extends ViewDataBinding directly, with one observable local field for the order and its own
 * fields for all 18 mapped views.
 */
@Suppress("RemoveRedundantQualifierName")
class OrderDetailBinding2 private constructor(view: View, bindings: Array<Any?>) :
    ViewDataBinding(null as androidx.databinding.DataBindingComponent?, view, 1) {
    @JvmField
    var mOrder: Order? = null
    @JvmField
    val deliveredBadge: AppCompatTextView
    @JvmField
    val addressLayout: LinearLayout
    @JvmField
    val orderIdText: AppCompatTextView
    @JvmField
    val reportTitleText: AppCompatTextView
    @JvmField
    val scheduleText: AppCompatTextView
    @JvmField
    val feeText: AppCompatTextView
    @JvmField
    val trackingLabel: AppCompatTextView
    // 0x1: 订单, 0x2: deliveryStatus, 0x4: trackingNumber, 0x8: 全部刷新；更高位由发货状态派生
    @JvmField
    var mDirtyFlags : Long = -1
    @JvmField
    val deliveryStatusText: AppCompatTextView
    @JvmField
    val streetText: AppCompatTextView
    @JvmField
    val streetNotText: AppCompatTextView
    @JvmField
    val cityText: AppCompatTextView
    @JvmField
    val stateText: AppCompatTextView
    @JvmField
    val cepText: AppCompatTextView
    @JvmField
    val trackingCodeText: AppCompatTextView
    @JvmField
    val nameText: AppCompatTextView
    @JvmField
    val cpfLabel: AppCompatTextView
    @JvmField
    val cpfText: AppCompatTextView
    @JvmField
    val telephoneText: AppCompatTextView

    /**
     * No id table is passed, so all 18 views are located by their binding tags, which init clears
     * with setTag(null).
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 18, null, null))

    init {
        this.deliveredBadge = bindings[17] as AppCompatTextView
        this.deliveredBadge.setTag(null)
        this.addressLayout = bindings[0] as LinearLayout
        this.addressLayout.setTag(null)
        this.deliveryStatusText = bindings[1] as AppCompatTextView
        this.deliveryStatusText.setTag(null)
        this.streetText = bindings[10] as AppCompatTextView
        this.streetText.setTag(null)
        this.streetNotText = bindings[11] as AppCompatTextView
        this.streetNotText.setTag(null)
        this.cityText = bindings[12] as AppCompatTextView
        this.cityText.setTag(null)
        this.stateText = bindings[13] as AppCompatTextView
        this.stateText.setTag(null)
        this.cepText = bindings[14] as AppCompatTextView
        this.cepText.setTag(null)
        this.trackingCodeText = bindings[15] as AppCompatTextView
        this.trackingCodeText.setTag(null)
        this.nameText = bindings[6] as AppCompatTextView
        this.nameText.setTag(null)
        this.cpfLabel = bindings[7] as AppCompatTextView
        this.cpfLabel.setTag(null)
        this.cpfText = bindings[8] as AppCompatTextView
        this.cpfText.setTag(null)
        this.telephoneText = bindings[9] as AppCompatTextView
        this.telephoneText.setTag(null)
        this.orderIdText = bindings[3] as AppCompatTextView
        this.orderIdText.setTag(null)
        this.reportTitleText = bindings[2] as AppCompatTextView
        this.reportTitleText.setTag(null)
        this.scheduleText = bindings[4] as AppCompatTextView
        this.scheduleText.setTag(null)
        this.feeText = bindings[5] as AppCompatTextView
        this.feeText.setTag(null)
        this.trackingLabel = bindings[16] as AppCompatTextView
        this.trackingLabel.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0.toLong()) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll(): Unit {
        synchronized(this) {
            // Replaces the flags rather than ORing them. 0x8 belongs to every mask that tests
            // stored bits, so the next pass rebinds everything, including the fixed tracking
            // label.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeOrder(`object` as Order?, fieldId)
            }
        }
        return false
    }

    private fun onChangeOrder(order: Order?, fieldId: Int): Boolean {
        // Field id 0 marks the whole order (0x1), 31 only the status-dependent views (0x2) and 167
        // the tracking text (0x4). Any other id returns false and causes no rebind.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            31 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            167 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            76 -> {
                val order = variable as Order?
                updateRegistration(0, order)
                this.mOrder = order
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(76)
                super.requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    protected override fun executeBindings(): Unit {
        // A var, because derived bits are ORed into this copy below after the stored flags are
        // cleared.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val order = mOrder
        var flag = false
        var deliveryStatus = 0
        var txt: String? = null
        var txt2: String? = null
        var textColor = 0
        var cpfLength = false
        var flag2 = false
        var flag5 = false
        var flag6 = false
        var orderId: String? = null
        var reportTitle: String? = null
        var scheduleDate: String? = null
        var creditsText: String? = null
        var city: String? = null
        var tel: String? = null
        var cpf: String? = null
        var street: String? = null
        var cep: String? = null
        var streetNot: String? = null
        var name: String? = null
        var state: String? = null
        if (dirtyFlags and 0xfL != 0L) {
            // safeUnbox turns a null status, or a missing order, into 0, which is treated as not
            // sent.
            deliveryStatus = ViewDataBinding.safeUnbox(if (order != null) order.deliveryStatus else null)
            val flag9 = deliveryStatus == 1
            flag = flag9
            // Worked case with flags 0x1 and status 1: this step adds 0x220 and the next adds
            // 0x80, giving 0x2A1, so trackingNumber is read and statusTxt is not. With status 2
            // they add 0x110 and 0x40, giving 0x151, so only statusTxt is read.
            if (dirtyFlags and 0xbL != 0L) {
                dirtyFlags = dirtyFlags or if (flag9) 544L else 272L
            }
            // A change to trackingNumber alone (0x4) skips the 0xb steps. This step is then the
            // only one that can add 0x80, which lets the tracking text refresh without touching
            // the status views.
            if (dirtyFlags and 0xfL != 0L) {
                dirtyFlags = dirtyFlags or if (flag9) 128L else 64L
            }
            if (dirtyFlags and 0xbL != 0L) {
                textColor = ViewDataBinding.getColorFromResource(deliveryStatusText, if (flag9) R.color.c_green_main else R.color.c_red)
                flag2 = flag9.not()
            }
            // 0x9 means a new order or a full refresh. A status or tracking notification alone
            // leaves the address, fee and schedule views as they are.
            if (dirtyFlags and 0x9L != 0L) {
                var show = 0
                var totalFee = 0f
                var scheduleTime = 0L
                var data3: EditAddressRequest? = null
                if (order != null) {
                    show = order.showDeadline
                    totalFee = order.totalFee
                    orderId = order.orderId
                    data3 = order.addressInfo
                    scheduleTime = order.scheduleTime
                    reportTitle = order.reportTitle
                }
                flag5 = show == 1
                // The visible amount is the formatDecimal string, while the quantity that picks
                // the plural form comes from ceilToInt. The plural therefore follows the integer
                // result, not the printed decimal.
                val newText = NumberUtils.run { (totalFee).formatDecimal() }
                var amount3 = NumberUtils.ceilToInt(totalFee)
                flag6 = totalFee > 0.0f
                // scheduleTime is treated as seconds, so 1700000000 becomes 1700000000000 ms. With
                // no order it stays 0, but the schedule view is then hidden because show is 0.
                val millis = scheduleTime * 1000L
                if (data3 != null) {
                    city = data3.city
                    tel = data3.telephone
                    cpf = data3.cpf
                    street = data3.street
                    cep = data3.cep
                    streetNot = data3.streetNot
                    name = data3.name
                    state = data3.state
                }
                creditsText = feeText.resources.getQuantityString(R.plurals.total_credits, amount3, newText)

                val date = Date(millis)
                // Uses the device's default locale and time zone. A new formatter is built on
                // every pass through this block.
                scheduleDate = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)

                cpfLength = (cpf?.length ?: 0) > 0
            }
        }
        // Read only when 0x10 was added above, which happens for a status other than 1 during a
        // 0xb pass. Otherwise it stays null.
        val statusTxt = if (dirtyFlags and 0x10L == 0L) {
            null
        } else {
            if (order != null) {
                order.deliveryStatusTxt
            } else {
                null
            }
        }
        // Read only when 0x80 was added, which happens for status 1 during any 0xf pass.
        val trackingNumber = if (dirtyFlags and 0x80L == 0L) {
            null
        } else {
            if (order != null) {
                order.trackingNumber
            } else {
                null
            }
        }
        if (dirtyFlags and 0xbL != 0L) {
            // Each branch uses only values read for it. Sent pairs the sent resource with the
            // tracking number; any other status pairs statusTxt, which may be null, with the
            // tracking_code resource.
            txt = if (flag) deliveryStatusText.resources.getString(R.string.sent) else statusTxt

        }
        if (dirtyFlags and 0xfL != 0L) {
            txt2 = if (flag) trackingNumber else trackingCodeText.resources.getString(R.string.tracking_code)

        }
        if (dirtyFlags and 0xbL != 0L) {
            // Sent hides deliveredBadge and shows both tracking views; any other status does the
            // opposite.
            BindingAdapters.setVisible(deliveredBadge, flag2)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(deliveryStatusText, txt)
            deliveryStatusText.setTextColor(textColor)
            BindingAdapters.setVisible(trackingCodeText, flag)
            BindingAdapters.setVisible(trackingLabel, flag)
        }
        if (dirtyFlags and 0x9L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(streetText, street)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(streetNotText, streetNot)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(cityText, city)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(stateText, state)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(cepText, cep)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, name)
            BindingAdapters.setVisible(cpfLabel, cpfLength)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(cpfText, cpf)
            BindingAdapters.setVisible(cpfText, cpfLength)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(telephoneText, tel)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(orderIdText, orderId)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(reportTitleText, reportTitle)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(scheduleText, scheduleDate)
            BindingAdapters.setVisible(scheduleText, flag5)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(feeText, creditsText)
            BindingAdapters.setVisible(feeText, flag6)
        }
        if (dirtyFlags and 0xfL != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(trackingCodeText, txt2)
        }
        // Set only on a full refresh, because this text depends on no order data.
        if (dirtyFlags and 0x8L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(trackingLabel, trackingLabel.resources.getString(R.string.tracking_code))
        }
    }

}
