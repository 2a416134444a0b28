/*
 * Binds one Order to an order list row built on ProfileActionsBinding, and reads the base's views
 * through private aliases. The order is observed as local field 0 and its userInfo as local field
 * 1. onFieldChange maps order-wide, status and user notifications to dirty bits 0x1, 0x4 and 0x2.
 * executeBindings recomputes and sets only the groups of views those bits touch. The status drives
 * the icon, tint, footer text and action button, the order's content fields drive the text rows,
 * and the user's name fills its own view.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.format.NumberUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 订单列表项：显示服务分类、简介、标签、积分、截止时间、用户名与状态图标/文字。
 */
class OrderItemBinding2 private constructor(view: View, bindings: Array<Any?>) : ProfileActionsBinding(
    null, view, bindings[9] as AppCompatButton, bindings[0] as ConstraintLayout,
    bindings[5] as AppCompatTextView, bindings[6] as AppCompatTextView, bindings[1] as AppCompatTextView,
    bindings[2] as AppCompatTextView, bindings[7] as AppCompatTextView, bindings[4] as AppCompatTextView,
    bindings[8] as AppCompatTextView, bindings[10] as View
) {
    // 0x1: 订单, 0x2: 用户信息, 0x4: 订单状态, 0x8: 全部刷新
    @JvmField
    var mDirtyFlags : Long = -1
    /**
     * The only view held here rather than in the base. It comes from binding index 3, which the
     * base constructor call does not use.
     */
    @JvmField
    val statusIcon: AppCompatImageView

    // The base's views under the names this row reads them by.
    private val actionView get() = actionButton
    private val rootLayout get() = primaryView
    private val detailText4 get() = titleText
    private val detailText5 get() = secondaryView
    /**
     * userNameText and tabTitle cast firstItem and secondItem to AppCompatTextView on every
     * access. Those base fields must hold text views, or the cast throws.
     */
    private val userNameText get() = firstItem as AppCompatTextView
    private val tabTitle get() = secondItem as AppCompatTextView

    /**
     * view_divider is the only view located by id: index 10, passed to the base as a plain View.
     * The rest are found by their binding tags, which init clears.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds))

    init {
        actionView.setTag(null)
        (rootLayout as ConstraintLayout).setTag(null)
        this.statusIcon = bindings[3] as AppCompatImageView
        this.statusIcon.setTag(null)
        subtitleText.setTag(null)
        detailText.setTag(null)
        detailText4.setTag(null)
        footerText.setTag(null)
        (detailText5 as AppCompatTextView).setTag(null)
        (userNameText as AppCompatTextView).setTag(null)
        (tabTitle as AppCompatTextView).setTag(null)
        setRootTag(view)
        // Called after statusIcon is assigned, because the rebind it requests reads every view.
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.view_divider, 10)
        }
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
            // Replaces the flags with 0x8, which is part of every mask tested in executeBindings.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Local field 0 is the order registered in setVariable; local field 1 is its userInfo,
     * registered in executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeExtraData(`object` as Order?, fieldId)
            }
            1 -> {
                return onChangeExtraDataUserInfo(`object` as SimpleUser?, fieldId)
            }
        }
        return false
    }

    private fun onChangeExtraData(extraData: Order?, fieldId: Int): Boolean {
        // Field id 0 marks the whole order (0x1) and 147 only the status views (0x4). Other ids
        // return false.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            147 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeExtraDataUserInfo(extraDataUserInfo: SimpleUser?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            // Variable 76 only. The order is stored in the base's extraData and registered under
            // id 0, so its notifications reach onChangeExtraData.
            76 -> {
                val order = variable as Order?
                updateRegistration(0, order)
                this.extraData = order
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
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val extraData = this.extraData as Order?
        var orderStatus = 0
        var orderDrawableRes = 0
        var orderTintColorRes = 0
        var userUserName: String? = null
        var orderServiceCategoryName: String? = null
        var orderIntroStr: String? = null
        var orderTagStr: String? = null
        var flag = false
        var creditsText: String? = null
        var flag2 = false
        var orderToStatusTextRes: String? = null
        var deadlineText: String? = null
        var typeColor = 0
        var flag3 = false
        var hasCategory = false
        var userInfo: BaseUser? = null
        if (dirtyFlags and 0xfL != 0L) {

            // 0x9 means a new order or a full refresh. A status-only (0x4) or user-only (0x2)
            // notification skips these reads.
            if (dirtyFlags and 0x9L != 0L) {

                var orderServiceCategoryName2: String? = null
                var orderShow = 0
                var orderIntroStr2: String? = null
                var value = 0f
                var orderAdjustment = 0.toLong()
                var orderType: String? = null
                var orderTagStr2: String? = null
                if (extraData != null) {
                    orderServiceCategoryName2 = extraData.serviceCategoryName
                    orderShow = extraData.showDeadline
                    orderIntroStr2 = extraData.introStr
                    value = extraData.totalFee
                    orderAdjustment = extraData.scheduleTime
                    orderType = extraData.type
                    orderTagStr2 = extraData.getTagStr()
                }

                // The category and intro views show only for non-empty text. The deadline shows
                // only when showDeadline is 1, and the credits only when totalFee is above 0.
                val introEmpty = TextUtils.isEmpty(orderServiceCategoryName2)
                val claim = orderShow == 1

                val contentEmpty = TextUtils.isEmpty(orderIntroStr2)

                var newText = NumberUtils.run { (value).formatDecimal() }
                // The plural form is chosen by ceilToInt(value), while the number displayed is
                // formatDecimal's string.
                var toIntCredits = NumberUtils.ceilToInt(value)
                var hasCredits = value > 0.0f

                // scheduleTime is in seconds, so 1700000000 becomes 1700000000000 ms. deadlineText
                // joins the deadline label, ": " and the date formatted in the default locale and
                // time zone.
                var millis = orderAdjustment * 1000L
                var sColor = BindingAdapters.getTypeCode(orderType)

                orderServiceCategoryName = orderServiceCategoryName2
                flag = claim
                orderIntroStr = orderIntroStr2
                flag2 = hasCredits
                typeColor = sColor
                hasCategory = introEmpty.not()
                flag3 = contentEmpty.not()
                orderTagStr = orderTagStr2
                creditsText = tabTitle.resources.getQuantityString(R.plurals.total_credits, toIntCredits, newText)

                val deadlineLabel = detailText5.resources.getString(R.string.deadline)

                val dateText = SimpleDateFormat(
                    "dd/MM/yyyy HH:mm", Locale.getDefault()
                ).format(Date(millis))

                val sb: StringBuilder = StringBuilder()
                deadlineText = sb.append(deadlineLabel).append(": ").append(dateText).toString()
            }
            // 0xd means an order, status or full refresh. With no order the status is 0.
            if (dirtyFlags and 0xdL != 0L) {
                orderStatus = if (extraData != null) extraData.status else 0

                // getFromArray yields null for an index outside order_status_text, so a status
                // with no entry leaves the footer text null.
                val statusText = ViewDataBinding.getFromArray(
                    footerText.resources.getStringArray(R.array.order_status_text), orderStatus
                )

                val drawableRes = BindingAdapters.getStatusIconRes(orderStatus)
                val tintColorRes = BindingAdapters.getStatusColor(orderStatus)

                orderToStatusTextRes = statusText
                orderDrawableRes = drawableRes
                orderTintColorRes = tintColorRes
            }
            // 0xb means an order, userInfo or full refresh. Registering again under id 1 keeps
            // that id tied to the current order's userInfo, so onFieldChange(1, …) refers to it.
            if (dirtyFlags and 0xbL != 0L) {
                var orderUserInfo = if (extraData != null) extraData.userInfo else null
                updateRegistration(1, orderUserInfo)
                userInfo = orderUserInfo
                if (userInfo != null) {
                    userUserName = userInfo.username
                }
            }
        }
        if (dirtyFlags and 0xdL != 0L) {
            // The action button is hidden only for status 3. Any other value, including 0 from a
            // missing order, shows it.
            BindingAdapters.setVisible(actionView, orderStatus != 3)
            statusIcon.setImageResource(orderDrawableRes)
            // The same colour resource tints the icon and colours the footer text.
            BindingAdapters.setImageTint(statusIcon, orderTintColorRes)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(footerText, orderToStatusTextRes)
            BindingAdapters.setTextColor(footerText, orderTintColorRes)
        }
        if (dirtyFlags and 0x9L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, orderServiceCategoryName)
            BindingAdapters.setVisible(subtitleText, hasCategory)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(detailText, orderIntroStr)
            BindingAdapters.setVisible(detailText, flag3)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(detailText4, orderTagStr)
            BindingAdapters.setTextColor(detailText4, typeColor)
            BindingAdapters.setVisible(detailText5 as AppCompatTextView, flag)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(detailText5 as AppCompatTextView, deadlineText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tabTitle as AppCompatTextView, creditsText)
            BindingAdapters.setVisible(tabTitle as AppCompatTextView, flag2)
        }
        if (dirtyFlags and 0xbL != 0L) {
            // A user change alone (0x2) reaches only this update, because 0x2 matches neither 0x9
            // nor 0xd.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(userNameText as AppCompatTextView, userUserName)
        }
    }

}
