/*
 * Binds one order to a list row. It reads the order's fee, schedule, duration, status, tag, type
 * and live state, turns them into texts, colours and the visibility of four buttons, and writes
 * them into the row's views. setVariable or onFieldChange sets low bits in dirtyFlags, and
 * requestRebind schedules executeBindings. executeBindings takes and clears the flags under the
 * object's lock, then evaluates only the expressions whose bits are set. Intermediate results set
 * higher bits that gate later steps, so the steps must run in their written order.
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
import androidx.databinding.ViewDataBinding
import app.format.NumberUtils
import app.media2.ImageUtils
import com.dormeren.app.R
import app.status.OrderStatusCodes
import com.dormeren.app.ui.order.entity.Order
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The primary constructor takes the array filled by mapBindings and passes its slots to the base
 * in the base's parameter order. Each index must hold a view of the cast type, or the cast fails
 * at construction.
 */
class OrderItemBinding4 private constructor(rootView: View, bindings: Array<Any?>) : OrderItemBinding3(
    null,
    rootView,
    bindings[11] as AppCompatButton,
    bindings[14] as AppCompatButton,
    bindings[12] as AppCompatButton,
    bindings[13] as AppCompatButton,
    bindings[1] as ImageFilterView,
    bindings[0] as ConstraintLayout,
    bindings[6] as AppCompatTextView,
    bindings[2] as AppCompatImageView,
    bindings[5] as AppCompatTextView,
    bindings[10] as AppCompatTextView,
    bindings[8] as View,
    bindings[4] as AppCompatTextView
) {
    /**
     * Collects 16 view slots from the row's inflated tree. Tagged views fill their numbered slots,
     * and the view listed in sViewsWithIds is found by its id.
     */
    constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(null, rootView, 16, null, sViewsWithIds))

    /**
     * Bits 0x1 to 0x10 are inputs: 0x1 means a new order or all of its fields, 0x2, 0x4 and 0x8
     * mean single fields, and 0x10 means a full invalidation. Higher bits are set only on a local
     * copy during executeBindings, to record which branch a condition took. The field starts as
     * all ones until init calls invalidateAll.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * These three views are held here rather than in the base. They are assigned from slots 3, 7
     * and 9 in init.
     */
    @JvmField
    val statusLabel: AppCompatTextView

    @JvmField
    val durationText: AppCompatTextView

    @JvmField
    val tagTitleText: AppCompatTextView

    // The base's views under the names this row reads them by.
    private val reviewButton get() = followButton
    private val cancelButton get() = acceptButton
    private val rescheduleButton get() = rejectButton
    private val joinButton get() = payButton
    private val coverImage get() = avatarImage
    private val container get() = rootLayout
    private val statusIcon get() = iconImage

    /**
     * Only variable id 76, the order, is handled. Any other id returns false, so the caller knows
     * the value was not consumed.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return when (variableId) {
            76 -> {
                // updateRegistration(0, order) registers the order as observed slot 0, so its field changes come
                // back through q().
                val order = variable as Order?
                updateRegistration(0, order)
                this.order = order
                synchronized(this) {
                    // Bit 0x1 is in each of the masks 0x11, 0x13, 0x15, 0x19 and 0x1B, so a new
                    // order re-derives every view value.
                    dirtyFlags = dirtyFlags or 0x1L
                }
                notifyPropertyChanged(76)
                // This schedules executeBindings rather than running it now.
                requestRebind()
                true
            }

            else -> false
        }
    }

    /**
     * Reads the order once into locals and derives display values in dependency order. It then
     * writes to the views in groups gated by the same masks, so each view is touched only when one
     * of its inputs changed.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and clearing the flags in one locked step means a change that arrives while
        // binding runs sets bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val order: Order? = this.order
        val hasPaidPrice: Boolean
        val orderCover: String?
        val title: String?
        val scheduleDate: String?
        val isLiveNotEnded: Boolean
        var tag: String?
        val statusBackground: Int
        val statusIconRes: Int
        val type: String?
        val durationLabel: String?
        val statusColor: Int
        val hasFee: Boolean
        val creditText: String?
        val hasServiceCategory: Boolean
        var liveState: Int?
        val serviceCategoryName: String?
        var status: Int
        val tagTitle: String?

        // The low bits mark changed order properties, the higher bits mark which derived expressions to evaluate
        if (dirtyFlags and 0x1FL != 0L) {
            // Mask 0x19 is bits 0x1, 0x8 and 0x10, so a change reported under field id 84 alone
            // re-derives the live flag.
            val liveStateDirty = dirtyFlags and 0x19L
            if (liveStateDirty != 0L) {
                liveState = order?.liveState
                // A live state below 2 counts as not ended; ViewDataBinding.safeUnbox turns a null state into a number
                // before the compare.
                isLiveNotEnded = ViewDataBinding.safeUnbox(liveState) < 2
                if (liveStateDirty != 0L) {
                    // A live state of 0 or 1 sets 0x100000, and 2 or above sets 0x80000. The join
                    // button and the group-session check later need 0x100000.
                    dirtyFlags = if (isLiveNotEnded) {
                        dirtyFlags or 0x100000L
                    } else {
                        dirtyFlags or 0x80000L
                    }
                }
            } else {
                isLiveNotEnded = false
                liveState = null
            }
            // These fields refresh only on 0x1 or 0x10, never on a single-field bit. A null order
            // gives zero fee, time and duration and null texts.
            if ((dirtyFlags and 0x11L) != 0L) {
                val totalFee: Float
                val scheduledTime: Long
                val duration: Long
                if (order != null) {
                    serviceCategoryName = order.serviceCategoryName
                    totalFee = order.totalFee
                    scheduledTime = order.scheduleTime
                    tagTitle = order.tagTitle
                    orderCover = order.orderCover
                    duration = order.duration
                } else {
                    scheduledTime = 0L
                    duration = 0L
                    totalFee = 0.0F
                    serviceCategoryName = null
                    tagTitle = null
                    orderCover = null
                }
                val empty = TextUtils.isEmpty(serviceCategoryName)
                // Only a strictly positive fee shows statusText; a fee of zero or below hides it.
                hasFee = totalFee > 0.0F
                val creditCount = NumberUtils.ceilToInt(totalFee)
                val formattedFee = NumberUtils.formatOneDecimal(totalFee)
                // Schedule time and duration are stored in seconds
                val scheduledMillis = scheduledTime * 1000L
                // Integer division drops partial minutes: 5400 seconds gives 90, and 90 seconds
                // gives 1.
                val durationMinutes = duration / 60L
                hasServiceCategory = !empty
                // Picks the plural form from creditCount and inserts formattedFee into it.
                creditText = statusText.resources.getQuantityString(
                    R.plurals.credit_count,
                    creditCount,
                    formattedFee
                )
                val date = java.util.Date(scheduledMillis)
                // A new formatter is built on each pass. It uses the default locale and time zone,
                // so the shown day follows the device's zone.
                scheduleDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
                durationLabel = "$durationMinutes ${durationText.resources.getString(R.string.mins)}"
            } else {
                hasFee = false
                hasServiceCategory = false
                creditText = null
                scheduleDate = null
                durationLabel = null
                serviceCategoryName = null
                tagTitle = null
                orderCover = null
            }
            // Mask 0x13 is bits 0x1, 0x2 and 0x10, so a change under field id 147 re-reads status
            // and sessionItemPriceId.
            val statusDirty = dirtyFlags and 0x13L
            if (statusDirty != 0L) {
                val sessionItemPriceId: String?
                if (order != null) {
                    status = order.status
                    sessionItemPriceId = order.sessionItemPriceId
                } else {
                    status = 0
                    sessionItemPriceId = null
                }
                val statusStyle = OrderStatusCodes.instance.appearance(status)
                statusIconRes = BindingAdapters.getStatusIconRes(status)
                statusColor = BindingAdapters.getStatusColor(status)
                // Only the exact string "0" counts as free. Null or any other value counts as
                // paid, which sets 0x40 and enables the completed check.
                val isFree = TextUtils.equals(sessionItemPriceId, "0")
                statusBackground = statusStyle.resId
                hasPaidPrice = !isFree
                if (statusDirty != 0L) {
                    dirtyFlags = if (!isFree) {
                        dirtyFlags or 0x40L
                    } else {
                        dirtyFlags or 0x20L
                    }
                }
            } else {
                status = 0
                statusBackground = 0
                statusIconRes = 0
                statusColor = 0
                hasPaidPrice = false
            }
            // Mask 0x15 adds bit 0x4, so a change under field id 165 re-reads the title.
            title = if (dirtyFlags and 0x15L != 0L && order != null) {
                order.title
            } else {
                null
            }
            // Type and tag are also re-read on 0x2 or 0x8, because the button rules below combine
            // them with status and live state.
            if (dirtyFlags and 0x1BL != 0L && order != null) {
                type = order.type
                tag = order.tag
            } else {
                type = null
                tag = null
            }
        } else {
            // With no input bit set, every derived value keeps a neutral default and every
            // view-writing block below is skipped.
            statusColor = 0
            hasFee = false
            isLiveNotEnded = false
            statusIconRes = 0
            hasServiceCategory = false
            statusBackground = 0
            status = 0
            hasPaidPrice = false
            creditText = null
            tagTitle = null
            durationLabel = null
            type = null
            tag = null
            serviceCategoryName = null
            liveState = null
            title = null
            scheduleDate = null
            orderCover = null
        }
        val isNotReport: Boolean
        var isOneOnOne: Boolean
        if (dirtyFlags and 0x1BL != 0L) {
            // Bit 0x40000 records a one-on-one tag and 0x20000 any other tag. Bit 0x1000 records a
            // type other than "report" and 0x800 a report.
            isOneOnOne = tag == "oneonone"
            if (dirtyFlags and 0x8000L != 0L) {
                dirtyFlags = if (isOneOnOne) {
                    dirtyFlags or 0x400L
                } else {
                    dirtyFlags or 0x200L
                }
            }
            if (dirtyFlags and 0x1BL != 0L) {
                dirtyFlags = if (isOneOnOne) {
                    dirtyFlags or 0x40000L
                } else {
                    dirtyFlags or 0x20000L
                }
            }
            // A null type counts as not a report, so durationText and divider stay visible.
            val isReport = TextUtils.equals("report", type)
            isNotReport = !isReport
            if (dirtyFlags and 0x1BL != 0L) {
                dirtyFlags = if (!isReport) {
                    dirtyFlags or 0x1000L
                } else {
                    dirtyFlags or 0x800L
                }
            }
        } else {
            isNotReport = false
            isOneOnOne = false
        }
        // Status and tag are reloaded because the blocks that first read them may have been
        // skipped. When only 0x8 is set, status stays 0 from the default branch, yet 0x1000 can
        // still be set, and the accepted check needs the real value.
        if (dirtyFlags and 0x101040L != 0L) {
            if (dirtyFlags and 0x1040L != 0L && order != null) {
                status = order.status
            }
            if (dirtyFlags and 0x100000L != 0L && order != null) {
                tag = order.tag
            }
        }
        // Accepted here means status 2 on a non-report order. Completed, below, means status 3 on
        // a paid order.
        var isAccepted = if (dirtyFlags and 0x1000L != 0L) {
            status == 2
        } else {
            false
        }
        val isCompleted = if (dirtyFlags and 0x40L != 0L) {
            status == 3
        } else {
            false
        }
        val groupSessionDirty = dirtyFlags and 0x100000L
        val isGroupSession: Boolean
        if (groupSessionDirty != 0L) {
            // A group session sets 0x10000. Any other tag sets 0x8000, which opens the one-on-one
            // path further down. The tag is compared only while the live state is below 2.
            isGroupSession = tag == "group_session"
            if (groupSessionDirty != 0L) {
                dirtyFlags = if (isGroupSession) {
                    dirtyFlags or 0x10000L
                } else {
                    dirtyFlags or 0x8000L
                }
            }
        } else {
            isGroupSession = false
        }
        // Review shows only for a paid order with status 3. For example, sessionItemPriceId "0"
        // hides it whatever the status.
        val showReviewButton = if (dirtyFlags and 0x13L != 0L) {
            if (!hasPaidPrice) false else isCompleted
        } else {
            false
        }
        val activeDirty = dirtyFlags and 0x1BL
        val isActiveRegular: Boolean
        if (activeDirty != 0L) {
            // Status 2 on a non-report order sets 0x4000, which enables the live-state check used
            // by the cancel button.
            isActiveRegular = if (isNotReport) isAccepted else false
            if (activeDirty != 0L) {
                dirtyFlags = if (isActiveRegular) {
                    dirtyFlags or 0x4000L
                } else {
                    dirtyFlags or 0x2000L
                }
            }
        } else {
            isActiveRegular = false
        }
        var isLiveIdle: Boolean
        if (dirtyFlags and 0x4000L != 0L) {
            if (order != null) {
                liveState = order.liveState
            }
            // Idle means a live state of exactly 0.
            isLiveIdle = ViewDataBinding.safeUnbox(liveState) == 0
        } else {
            isLiveIdle = false
        }
        // Runs only for tags that are not a group session. It re-checks for "oneonone", sets 0x400
        // so inUrgentTime is asked below, and sets 0x40000 or 0x20000 for the accepted check.
        val oneOnOneDirty = dirtyFlags and 0x8000L
        if (oneOnOneDirty != 0L) {
            if (tag != null) {
                isOneOnOne = tag == "oneonone"
            }
            if (oneOnOneDirty != 0L) {
                dirtyFlags = if (isOneOnOne) {
                    dirtyFlags or 0x400L
                } else {
                    dirtyFlags or 0x200L
                }
            }
            if (dirtyFlags and 0x1BL != 0L) {
                dirtyFlags = if (isOneOnOne) {
                    dirtyFlags or 0x40000L
                } else {
                    dirtyFlags or 0x20000L
                }
            }
        }
        val bindingDirty = dirtyFlags and 0x1BL
        // Cancel shows for status 2, a non-report type and live state 0. For example, status 2
        // with type "report" hides it.
        val showCancelButton = if (bindingDirty != 0L && isActiveRegular) isLiveIdle else false
        val inUrgentTime: Boolean
        if (dirtyFlags and 0x40400L != 0L) {
            if (dirtyFlags and 0x40000L != 0L && order != null) {
                status = order.status
            }
            // order.inUrgentTime() is called only for a one-on-one tag on an order that is not a
            // group session; otherwise the value stays false.
            inUrgentTime = if (dirtyFlags and 0x400L != 0L && order != null) order.inUrgentTime() else false
        } else {
            inUrgentTime = false
        }
        if (dirtyFlags and 0x40000L != 0L) {
            // For a one-on-one tag, accepted becomes plain status 2 without the non-report rule.
            // The lines below force it false for every other tag.
            isAccepted = status == 2
        }
        // The join button shows for a one-on-one order in its urgent time or for a group session,
        // and in both cases the live state must be below 2. For example, tag "group_session" with
        // live state 1 shows it, and with live state 2 hides it.
        var showJoinButton = if (dirtyFlags and 0x8000L != 0L && isOneOnOne) inUrgentTime else false
        if (bindingDirty != 0L) {
            if (!isOneOnOne) {
                isAccepted = false
            }
            if (bindingDirty != 0L) {
                dirtyFlags = if (isAccepted) {
                    dirtyFlags or 0x100L
                } else {
                    dirtyFlags or 0x80L
                }
            }
        } else {
            isAccepted = false
        }
        if (dirtyFlags and 0x100000L != 0L) {
            if (isGroupSession) {
                showJoinButton = true
            }
        } else {
            showJoinButton = false
        }
        // Any live state of 2 or more hides the join button, whatever the tag.
        if ((dirtyFlags and 0x19L) == 0L || !isLiveNotEnded) {
            showJoinButton = false
        }
        // Bit 0x100 marks an accepted one-on-one order, whose live state is read again for the
        // reschedule rule.
        if (dirtyFlags and 0x100L != 0L) {
            isLiveIdle = ViewDataBinding.safeUnbox(if (order != null) order.liveState else liveState) == 0
        }
        val rescheduleDirty = dirtyFlags and 0x1BL
        if (rescheduleDirty != 0L) {
            // Reschedule needs an accepted one-on-one order with live state 0. Bit 0x400000 then
            // asks whether the order is outside its urgent time.
            if (!isAccepted) {
                isLiveIdle = false
            }
            if (rescheduleDirty != 0L) {
                dirtyFlags = if (isLiveIdle) {
                    dirtyFlags or 0x400000L
                } else {
                    dirtyFlags or 0x200000L
                }
            }
        } else {
            isLiveIdle = false
        }
        // Reschedule needs the order to be outside its urgent time, while join needs it inside. A
        // one-on-one order is therefore never offered both buttons.
        val notUrgent = if (dirtyFlags and 0x400000L != 0L) {
            !(if (order != null) order.inUrgentTime() else inUrgentTime)
        } else {
            false
        }
        val visibilityDirty = dirtyFlags and 0x1BL
        // For example, tag "oneonone", status 2, live state 0 and not urgent shows reschedule; the
        // same order in its urgent time shows join instead.
        val showRescheduleButton = if (visibilityDirty != 0L && isLiveIdle) notUrgent else false
        // Each group of views is written only when one of its inputs changed, using the same masks
        // that derived its values.
        if (dirtyFlags and 0x13L != 0L) {
            BindingAdapters.setVisible(reviewButton, showReviewButton)
            BindingAdapters.setTextColor(statusLabel, statusColor)
            // The status style's resId goes to the label, and statusColor tints the label, the
            // icon and the time text alike.
            BindingAdapters.setTextAndStrike(statusLabel, statusBackground, null)
            statusIcon.setImageResource(statusIconRes)
            BindingAdapters.setImageTint(statusIcon, statusColor)
            BindingAdapters.setTextColor(timeText, statusColor)
        }
        if (visibilityDirty != 0L) {
            BindingAdapters.setVisible(cancelButton, showCancelButton)
            BindingAdapters.setVisible(rescheduleButton, showRescheduleButton)
        }
        if (dirtyFlags and 0x19L != 0L) {
            BindingAdapters.setVisible(joinButton, showJoinButton)
        }
        if (dirtyFlags and 0x11L != 0L) {
            // The cover, texts and visibilities here come only from the 0x11 block, so a
            // single-field change never reloads the image.
            ImageUtils.run { coverImage.loadImage(orderCover, null, null, null, null) }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(durationText, durationLabel)
            // isNotReport is already derived here because 0x11 lies inside 0x1B.
            BindingAdapters.setVisible(durationText, isNotReport)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tagTitleText, tagTitle)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, serviceCategoryName)
            BindingAdapters.setVisible(titleText, hasServiceCategory)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, creditText)
            BindingAdapters.setVisible(statusText, hasFee)
            BindingAdapters.setVisible(divider, isNotReport)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(timeText, scheduleDate)
        }
        if (dirtyFlags and 0x15L != 0L) {
            // priceText shows the order's title, refreshed on 0x4 as well.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(priceText, title)
        }
    }

    /**
     * Reports pending work whenever any bit has been recorded since executeBindings last cleared
     * the flags.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigning 0x10 replaces earlier bits. Because 0x10 is in every input mask, everything is
     * still re-derived on the next pass.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the order registered in setVariable. Field id 0 means all of its properties
     * changed and maps to 0x1, while ids 147, 165 and 84 map to 0x2, 0x4 and 0x8. Returning true
     * lets ViewDataBinding schedule a rebind; any other id returns false and changes nothing.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as Order?
                when (fieldId) {
                    0 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x1L
                        }
                        return true
                    }

                    147 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x2L
                        }
                        return true
                    }

                    165 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x4L
                        }
                        return true
                    }

                    84 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x8L
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Maps views found by id rather than by tag to their slot in the mapBindings array.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_times, 15)
        }
    }

    /**
     * Clearing the tags after lookup removes the markers mapBindings used. setRootTag ties the
     * root view to this binding, and invalidateAll queues the first full bind.
     */
    init {
        reviewButton.tag = null
        cancelButton.tag = null
        rescheduleButton.tag = null
        joinButton.tag = null
        coverImage.tag = null
        container.tag = null
        statusLabel = bindings[3] as AppCompatTextView
        statusLabel.tag = null
        durationText = bindings[7] as AppCompatTextView
        durationText.tag = null
        tagTitleText = bindings[9] as AppCompatTextView
        tagTitleText.tag = null
        titleText.tag = null
        statusIcon.tag = null
        priceText.tag = null
        statusText.tag = null
        divider.tag = null
        timeText.tag = null
        setRootTag(rootView)
        invalidateAll()
    }
}
