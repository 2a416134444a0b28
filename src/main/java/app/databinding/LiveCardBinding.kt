/*
 * Binds one card layout in two forms: variant 1 shows a SimpleBroadcast as a live card, and any
 * other value is stored as 0 and shows an Order. Several fields hold different views per variant,
 * and mBoundItem and mBoundOrder switch between a view and the model. setVariable with id 76
 * stores the model in observable slot 0 and asks for a rebind; executeBindings registers the
 * nested user as slot 1 and pushes text, images and visibility. Dirty bits: 0x1 model, 0x2 nested
 * user, 0x4 field 165, 0x8 full rebind; each output block runs only when its mask meets the
 * snapshot.
 */
package app.databinding

import app.challenge.ui.StringUtils

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.ViewDataBinding
import com.dormeren.app.BR
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.media2.ImageUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveCardBinding private constructor(variant: Int, view: View, views: Array<Any?>) : ViewDataBinding(null, view, 2) {

    /**
     * Holds 0 or 1 after init; setVariable, onFieldChange and executeBindings branch on 0 and
     * treat every other value as the broadcast form.
     */
    @JvmField
    var variant: Int = variant
    @JvmField
    val mboundView0: ConstraintLayout
    /**
     * mboundView1 is slot 1, the broadcast cover, in variant 1 but slot 5, the healer avatar, in
     * variant 0; mboundView4 and mboundView5 also come from different slots per variant, so a
     * field name does not fix which view it is.
     */
    @JvmField
    val mboundView1: ImageFilterView
    @JvmField
    val mboundView5: AppCompatTextView
    @JvmField
    val mboundView6: AppCompatTextView
    @JvmField
    val textLive: AppCompatTextView
    /**
     * Starts at 0, is set to -1 in init and then to 8 by invalidateAll; within this class it is
     * only read or changed inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = 0
    @JvmField
    val mboundView4: AppCompatImageView

    // Variant 0: the order title view; other variants: the bound SimpleBroadcast.
    @JvmField
    var mBoundItem: Any? = null

    // Variant 0: a Group; other variants: an ImageFilterView.
    @JvmField
    val racletteSmall: View

    // Variant 0: the bound Order; other variants: a LinearLayout.
    @JvmField
    var mBoundOrder: Any? = null

    /**
     * Maps the layout into eight slots with no id table, and the init block reads slots 0 to 7
     * from that array.
     */
    constructor(variant: Int, view: View) : this(variant, view, ViewDataBinding.mapBindings(null, view, 8, null, null))

    init {
        // Only 1 selects the broadcast form; 0 and any other number fall to the else branch and
        // are stored as 0.
        when (variant) {
            1 -> {
                this.variant = 1
                mboundView0 = views[0] as ConstraintLayout
                mboundView1 = views[1] as ImageFilterView
                mboundView4 = views[4] as AppCompatImageView
                mboundView5 = views[5] as AppCompatTextView
                mboundView6 = views[6] as AppCompatTextView
                mDirtyFlags = -1L
                mboundView0.tag = null
                mboundView1.tag = null
                mboundView4.tag = null
                mboundView5.tag = null
                mboundView6.tag = null
                textLive = views[2] as AppCompatTextView
                textLive.tag = null
                val textScheduled = views[3] as LinearLayout
                // In this variant mBoundOrder holds the scheduled-label layout, which
                // executeBindings shows only while the broadcast is live.
                mBoundOrder = textScheduled
                textScheduled.tag = null
                racletteSmall = views[7] as ImageFilterView
                racletteSmall.tag = null
                setRootTag(view)
                invalidateAll()
            }
            else -> {
                this.variant = 0
                mboundView0 = views[0] as ConstraintLayout
                mboundView1 = views[5] as ImageFilterView
                mboundView5 = views[7] as AppCompatTextView
                mboundView6 = views[6] as AppCompatTextView
                textLive = views[2] as AppCompatTextView
                mDirtyFlags = -1L
                mboundView0.tag = null
                mboundView4 = views[1] as AppCompatImageView
                mboundView4.tag = null
                val titleView = views[3] as AppCompatTextView
                // In this variant mBoundItem holds the title view, so setVariable puts the Order
                // itself into mBoundOrder.
                mBoundItem = titleView
                titleView.tag = null
                racletteSmall = views[4] as Group
                racletteSmall.tag = null
                mboundView1.tag = null
                mboundView5.tag = null
                mboundView6.tag = null
                textLive.tag = null
                setRootTag(view)
                invalidateAll()
            }
        }
    }

    /**
     * Accepts only id 76 and returns false for any other id. The model is registered in slot 0 so
     * its own change events reach onFieldChange, bit 0x1 is set, and notifyPropertyChanged(76)
     * runs before the rebind request.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variant) {
            0 -> {
                var variableSet = false
                if (76 == variableId) {
                    val order = variable as Order?
                    updateRegistration(0, order)
                    mBoundOrder = order
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    notifyPropertyChanged(76)
                    requestRebind()
                    variableSet = true
                }
                return variableSet
            }
            else -> {
                var variableSet = false
                if (76 == variableId) {
                    val item = variable as SimpleBroadcast?
                    updateRegistration(0, item)
                    mBoundItem = item
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    notifyPropertyChanged(76)
                    requestRebind()
                    variableSet = true
                }
                return variableSet
            }
        }
    }

    /**
     * Slot 0 is the bound item and slot 1 its nested user, registered by updateRegistration(0) and updateRegistration(1).
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (variant) {
            0 -> when (localFieldId) {
                0 -> return onChangeItem(`object` as Order?, fieldId)
                1 -> return onChangeItemHost(`object` as SimpleUser?, fieldId)
            }
            else -> when (localFieldId) {
                0 -> return onChangeItem(`object` as SimpleBroadcast?, fieldId)
                1 -> return onChangeItemHost(`object` as SimpleUser?, fieldId)
            }
        }
        return false
    }

    /**
     * Sets 0x2 on a whole-object change of the nested user; only the 0xb block, avatar and name,
     * reads that bit.
     */
    private fun onChangeItemHost(itemHost: SimpleUser?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * BR._all sets 0x1, which every mask includes; field 165 sets only 0x4, which just the 0xd
     * block reads, so only the title is rewritten.
     */
    private fun onChangeItem(item: Any?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 165) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        when (variant) {
            0 -> {
                // The flags are copied and cleared in one locked step, so a change arriving during
                // binding sets a fresh bit for the next pass instead of being lost.
                var dirtyFlags: Long = 0
                synchronized(this) {
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0
                }
                val order = mBoundOrder as Order?
                var reportTitle: String? = null
                var dateAndCredits: String? = null
                var orderTitle: String? = null
                var healerByline: String? = null
                var reportBg: String? = null
                var tag: String? = null
                var reachableAvatar: String? = null
                // Mask 9 is the model or a full rebind, 0xd adds field 165 and 0xb adds the nested
                // user; after invalidateAll (8) all three match, while a host change (2) reaches
                // only 0xb.
                if (dirtyFlags and 0xfL != 0L) {
                    if (dirtyFlags and 9L != 0L) {
                        var totalFee = 0.0f
                        var scheduleEndTime = 0L
                        // With a null order the fee and end time stay 0 and the report strings
                        // stay null.
                        if (order != null) {
                            totalFee = order.totalFee
                            reportTitle = order.reportTitle
                            reportBg = order.reportBg
                            tag = order.tag
                            scheduleEndTime = order.scheduleEndTime
                        }
                        // The plural form is chosen for a quantity of 10, while totalFee is only
                        // passed as the format argument.
                        val credits = mboundView6.resources.getQuantityString(R.plurals.credit_count, 10, totalFee)
                        // scheduleEndTime is taken as seconds: 90 becomes 90000 milliseconds
                        // before formatting as day/month/year in the device locale.
                        val millis = 1000L * scheduleEndTime
                        val date = java.util.Date(millis)
                        val formattedDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
                        // The formatted date with a trailing middle-dot separator is passed with
                        // the credit text to StringUtils.concat.
                        dateAndCredits = StringUtils.concat("$formattedDate \u00b7 ", credits)
                    }
                    orderTitle = if (dirtyFlags and 0xdL != 0L && order != null) order.title else null
                    if (dirtyFlags and 0xbL != 0L) {
                        val healerInfo: BaseUser? = order?.healerInfo
                        // Moving slot 1 to the current order's healer lets that user's changes
                        // reach onChangeItemHost; a null healer leaves the slot with nothing to
                        // watch.
                        updateRegistration(1, healerInfo)
                        var username: String? = null
                        if (healerInfo != null) {
                            reachableAvatar = healerInfo.reachableAvatar
                            username = healerInfo.username
                        }
                        // The byline is the text_by string, a space and the username, and it is
                        // built whether or not the healer is null.
                        healerByline = mboundView5.resources.getString(R.string.text_by) + " " + username
                    }
                }
                val orderFlags = dirtyFlags and 9L
                var isAlleria = false
                var notAlleria = false
                // TextUtils.equals accepts a null tag, so an order without a tag, or no order at
                // all, counts as not alleria.
                if (orderFlags != 0L) {
                    // The alleria tag shows the order title view and hides the group; other tags
                    // do the reverse.
                    isAlleria = TextUtils.equals("alleria_report", tag)
                    notAlleria = !isAlleria
                }
                if (orderFlags != 0L) {
                    val coverView = mboundView4
                    BindingAdapters.loadImage(
                        coverView, reportBg, false,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(coverView.context, R.drawable.bg_placeholder_green_dark),
                        0, 0.0f, null
                    )
                    BindingAdapters.setVisible(mBoundItem as AppCompatTextView, isAlleria)
                    BindingAdapters.setVisible(racletteSmall as Group, notAlleria)
                    val avatarView: View = mboundView1
                    // INVISIBLE rather than GONE keeps the avatar's space in the layout while the
                    // alleria title shows.
                    avatarView.visibility = if (isAlleria) View.INVISIBLE else View.VISIBLE
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView6, dateAndCredits)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(textLive, reportTitle)
                }
                if (dirtyFlags and 0xdL != 0L) {
                    // mBoundItem is the title view in this variant, so it is cast back to
                    // AppCompatTextView here.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(mBoundItem as AppCompatTextView, orderTitle)
                }
                if (dirtyFlags and 0xbL != 0L) {
                    BindingAdapters.loadImage(mboundView1, reachableAvatar, false, null, 0, 0.0f, null)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView5, healerByline)
                }
            }
            else -> {
                var dirtyFlags: Long = 0
                synchronized(this) {
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0
                }
                val item = mBoundItem as SimpleBroadcast?
                var username: String? = null
                var title: String? = null
                var avatarSmall: String? = null
                var coverImage: String? = null
                var scheduleText: String? = null
                var recommended = false
                var notLive = false
                var live = false
                if (dirtyFlags and 0xfL != 0L) {
                    if (dirtyFlags and 9L != 0L) {
                        var liveState = 0
                        var scheduledTime = 0L
                        var recommend: Int? = null
                        // A null item leaves liveState at 0, so the card counts as not live, with
                        // the time at 0 and recommend null.
                        if (item != null) {
                            liveState = item.liveState
                            coverImage = item.coverImage
                            scheduledTime = item.scheduledTime
                            recommend = item.recommend
                        }
                        // Only liveState 1 means live: the live layout shows and the schedule
                        // label hides; 0, 2 or any other value does the reverse.
                        live = liveState == 1
                        notLive = liveState != 1
                        // scheduledTime is in seconds and is widened to milliseconds as a Long.
                        val date = Date(1000 * scheduledTime)
                        val formattedDate = SimpleDateFormat("MMM dd HH:mm", Locale.getDefault()).format(date)
                        // Uppercasing with Locale.ROOT keeps the case mapping independent of the
                        // device locale, while the month name itself still follows
                        // Locale.getDefault().
                        scheduleText = formattedDate.uppercase(Locale.ROOT)
                        // ViewDataBinding.safeUnbox turns a null recommend into a plain int before comparing with 1.
                        recommended = ViewDataBinding.safeUnbox(recommend) == 1
                    }
                    if (dirtyFlags and 0xbL != 0L) {
                        val host: BaseUser? = item?.host
                        updateRegistration(1, host)
                        if (host != null) {
                            avatarSmall = host.avatarSmall
                            username = host.username
                        }
                    }
                    // The title is read for the model, field 165 or a full rebind, matching the
                    // 0xd write below.
                    if (dirtyFlags and 0xdL != 0L && item != null) {
                        title = item.title
                    }
                }
                if (dirtyFlags and 9L != 0L) {
                    // The cover goes to mboundView1 through the ImageUtils loadImage extension
                    // with the values 200 and 308.
                    ImageUtils.run { mboundView1.loadImage(coverImage, 200.0f, 308.0f, null, null) }
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(textLive, scheduleText)
                    BindingAdapters.setVisible(textLive, notLive)
                    BindingAdapters.setVisible(mBoundOrder as LinearLayout, live)
                    // racletteSmall is an ImageFilterView in this variant and is visible only when
                    // recommend equals 1.
                    BindingAdapters.setVisible(racletteSmall as ImageFilterView, recommended)
                }
                if (dirtyFlags and 0xbL != 0L) {
                    BindingAdapters.loadImage(mboundView4, avatarSmall, true, null, 0, 0.0f, null)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView5, username)
                }
                if (dirtyFlags and 0xdL != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView6, title)
                }
            }
        }
    }

    /**
     * True while any dirty bit is set, for example 8 after invalidateAll until executeBindings
     * runs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x8 alone gives a complete rebind because every mask, 9, 0xb, 0xd and 0xf,
            // contains it.
            mDirtyFlags = 8L
        }
        requestRebind()
    }
}
