/*
 * Binds one Order onto an order-detail view tree: the constructor collects 23 views by slot index,
 * and executeBindings turns the order's fields into texts, colors, icons and visibility for them.
 * Inputs arrive through setVariable (a new order), onFieldChange and onChangeOrder (a field of the
 * observed order changed) and invalidateAll. Each of these only ORs bits into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock, then
 * recomputes only the expressions whose masks overlap them. While it runs it adds derived bits, so
 * later branches know which intermediate values were chosen.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.databinding.ViewDataBinding
import app.format.NumberUtils
import com.dormeren.app.BR
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.order.entity.OrderUser
import app.databinding.BindingAdapters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each superclass parameter gets the view from one fixed slot of the bindings array, so slot
 * numbers must match the array built by mapBindings; slots 21 and 22 are the two views found
 * through sViewIdIndex.
 */
class OrderDetailBinding private constructor(view: View, bindings: Array<Any?>) : OrderItemBinding(null, view,
    bindings[13] as androidx.appcompat.widget.AppCompatTextView,
    bindings[15] as androidx.recyclerview.widget.RecyclerView,
    bindings[18] as androidx.appcompat.widget.AppCompatButton,
    bindings[20] as androidx.appcompat.widget.AppCompatButton,
    bindings[19] as androidx.appcompat.widget.AppCompatButton,
    bindings[0] as androidx.constraintlayout.widget.ConstraintLayout,
    bindings[4] as androidx.appcompat.widget.AppCompatImageView,
    bindings[5] as androidx.appcompat.widget.AppCompatTextView,
    bindings[9] as androidx.appcompat.widget.AppCompatTextView,
    bindings[11] as androidx.appcompat.widget.AppCompatTextView,
    bindings[3] as androidx.appcompat.widget.AppCompatImageView,
    bindings[12] as androidx.appcompat.widget.AppCompatTextView,
    bindings[1] as androidx.appcompat.widget.AppCompatTextView,
    bindings[21] as android.view.View,
    bindings[2] as androidx.appcompat.widget.AppCompatTextView,
    bindings[16] as androidx.appcompat.widget.AppCompatTextView,
    bindings[8] as androidx.appcompat.widget.AppCompatTextView,
    bindings[10] as androidx.appcompat.widget.AppCompatTextView,
    bindings[17] as androidx.appcompat.widget.AppCompatTextView,
    bindings[22] as android.view.View,
    bindings[14] as androidx.appcompat.widget.AppCompatTextView)
    {
    /**
     * The -1 initializer sets every bit, but init ends with invalidateAll, which replaces it with
     * 0x20 before any bind runs.
     */
    var mDirtyFlags: Long = -1
    /**
     * Slots 6 and 7 are not passed to the superclass, so init assigns them here.
     */
    val statusImage: AppCompatImageView
    val groupSessionViews: Group

    init {
        // Each bound view's tag is nulled, and setRootTag then stores this binding on the root
        // view.
        titleText.tag = null
        itemsList.tag = null
        firstButton.tag = null
        secondButton.tag = null
        thirdButton.tag = null
        contentLayout.tag = null
        arrowIcon.tag = null
        statusImage = bindings[6] as AppCompatImageView
        statusImage.tag = null
        groupSessionViews = bindings[7] as Group
        groupSessionViews.tag = null
        statusIcon.tag = null
        dateText.tag = null
        countText.tag = null
        priceText.tag = null
        nameText.tag = null
        addressText.tag = null
        phoneText.tag = null
        emailText.tag = null
        remarkText.tag = null
        timeText.tag = null
        codeText.tag = null
        totalText.tag = null
        setRootTag(view)
        // Schedules the first full bind; bit 0x20 is contained in every mask that executeBindings
        // tests.
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Bits are copied and zeroed under the same lock the setters use, so a change arriving
        // mid-bind sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The order is read once, so every branch below works on the same instance even if
        // setVariable swaps it meanwhile.
        val orderObj = order

        var hasIntro: Boolean
        var statusColorInt: Int
        var typeText: Int
        var durationText: String?
        var bookedText: String?
        var isTime: Boolean
        var isParticipantsVisible: Boolean
        var statusText: String?
        var peopleCountOrType: String?
        var creditsText: String?
        var serviceCategory: String?
        var hasParticipants: Boolean
        var scheduleTimeText: String?
        var deadlineVisible: Boolean
        var visibleStateText: Int
        var title: String?
        var intro: String?
        var statusDrawableRes: Int
        var status: Int
        var visibleStateNotTwo: Boolean
        var participants: List<OrderUser>?
        var totalDurationText: String?
        var hasFee: Boolean
        var hasService: Boolean
        var tag: String?
        var type: String?

        // Each bit of dirtyFlags selects expressions to re-evaluate; further bits are added while evaluating
        if ((dirtyFlags and 0x3fL) != 0L) {
            // Bit 0x1 (order replaced or all fields changed) or 0x20 (full invalidation) is the
            // only case that rereads the order-wide values below.
            val orderFlags = dirtyFlags and 0x21L
            if (orderFlags != 0L) {
                val totalFee: Float
                val bookNum: Int
                val scheduleTime: Long
                val duration: Long
                val enableLiveObs: Int
                val showPin: Int
                val visibleState: Int
                // A null order yields zeros and nulls, so views get empty text and the false
                // visibility paths.
                if (orderObj != null) {
                    serviceCategory = orderObj.serviceCategoryName
                    intro = orderObj.introStr
                    totalFee = orderObj.totalFee
                    participants = orderObj.subscriberList
                    bookNum = orderObj.bookNum
                    scheduleTime = orderObj.scheduleTime
                    enableLiveObs = orderObj.obsEnabled
                    tag = orderObj.getTagStr()
                    showPin = orderObj.showDeadline
                    peopleCountOrType = orderObj.getPeopleCountOrType()
                    visibleState = orderObj.visibleState
                    visibleStateText = orderObj.getVisibleStateText()
                    duration = orderObj.duration
                } else {
                    scheduleTime = 0L
                    duration = 0L
                    totalFee = 0f
                    enableLiveObs = 0
                    showPin = 0
                    visibleState = 0
                    visibleStateText = 0
                    serviceCategory = null
                    intro = null
                    participants = null
                    bookNum = 0
                    tag = null
                    peopleCountOrType = null
                }
                val serviceEmpty = TextUtils.isEmpty(serviceCategory)
                val introEmpty = TextUtils.isEmpty(intro)
                // Only selects the plural form for creditsText; the number shown comes from
                // formattedPrice.
                val totalCredit = NumberUtils.ceilToInt(totalFee)
                hasFee = totalFee > 0f
                val formattedPrice = NumberUtils.run { (totalFee).formatDecimal() }
                isParticipantsVisible = bookNum > 0
                bookedText = titleText.resources.getString(R.string.booked_count, bookNum)
                // scheduleTime is taken as seconds and Date expects milliseconds, e.g. 90 becomes
                // 90000.
                val scheduleMillis = 1000L * scheduleTime
                isTime = enableLiveObs == 1
                deadlineVisible = if (showPin == 1) {
                    true
                } else {
                    false
                }
                visibleStateNotTwo = visibleState != 2
                // Integer division drops the remainder, e.g. a duration of 150 gives 2 minutes.
                val durationMinutes = duration / 60L
                if (orderFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isParticipantsVisible) 0x8000L else 0x4000L)
                }
                if ((dirtyFlags and 0x21L) != 0L) {
                    // 0x80000000 (visibleState is not 2) is part of the masks at 313 and 330, so
                    // it makes the type be reread and the group-session test run again.
                    dirtyFlags = dirtyFlags or (if (visibleStateNotTwo) 0x80000000L else 0x40000000L)
                }
                val participantCount = participants?.size ?: 0
                hasService = !serviceEmpty
                hasIntro = !introEmpty
                creditsText = codeText.resources.getQuantityString(R.plurals.total_credits, totalCredit, formattedPrice)
                val date = Date(scheduleMillis)
                // Formats in the device's default locale and time zone as day/month/year
                // hours:minutes.
                scheduleTimeText = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)
                val minutesText = "" + durationMinutes
                hasParticipants = participantCount > 0
                if ((dirtyFlags and 0x21L) != 0L) {
                    // 0x2000 (intro not empty) later gates groupOrReport, which decides whether
                    // nameText is shown.
                    dirtyFlags = dirtyFlags or (if (!introEmpty) 0x2000L else 0x1000L)
                }
                // Both texts are the same minute count followed by the "mins" string, e.g. "2"
                // plus that suffix; only the resources lookup differs.
                durationText = StringBuilder(minutesText).append(remarkText.resources.getString(R.string.mins)).toString()
                totalDurationText = StringBuilder(minutesText).append(totalText.resources.getString(R.string.mins)).toString()
            } else {
                scheduleTimeText = null
                hasParticipants = false
                creditsText = null
                isParticipantsVisible = false
                durationText = null
                isTime = false
                visibleStateNotTwo = false
                bookedText = null
                totalDurationText = null
                hasFee = false
                visibleStateText = 0
                deadlineVisible = false
                serviceCategory = null
                intro = null
                participants = null
                hasService = false
                hasIntro = false
                tag = null
                peopleCountOrType = null
            }

            if ((dirtyFlags and 0x23L) != 0L) {
                // A null order gives status 0, which still goes through the icon, color and text
                // lookups.
                status = orderObj?.status ?: 0
                statusDrawableRes = BindingAdapters.getStatusIconRes(status)
                statusColorInt = BindingAdapters.getStatusColor(status)
                // getFromArray indexes the status text array by status and yields null when status
                // falls outside the array.
                statusText = ViewDataBinding.getFromArray(phoneText.resources.getStringArray(R.array.order_status_text), status)
            } else {
                statusText = null
                status = 0
                statusDrawableRes = 0
                statusColorInt = 0
            }

            // Bit 0x4, set by field id 165, is the only field-level change that refreshes the
            // title.
            title = if ((dirtyFlags and 0x25L) != 0L && orderObj != null) {
                orderObj.title
            } else {
                null
            }

            // The type string is read for any of 0x1, 0x2, 0x8, 0x10 or 0x20, but the text color
            // code is only recomputed for 0x21.
            if ((dirtyFlags and 0x3bL) != 0L) {
                type = orderObj?.type
                typeText = if ((dirtyFlags and 0x21L) != 0L) {
                    BindingAdapters.getTypeCode(type)
                } else {
                    0
                }
            } else {
                typeText = 0
                type = null
            }

        } else {
            peopleCountOrType = null
            tag = null
            hasParticipants = false
            serviceCategory = null
            bookedText = null
            isParticipantsVisible = false
            participants = null
            isTime = false
            visibleStateNotTwo = false
            hasService = false
            type = null
            status = 0
            title = null
            visibleStateText = 0
            statusText = null
            statusDrawableRes = 0
            totalDurationText = null
            hasFee = false
            hasIntro = false
            intro = null
            creditsText = null
            durationText = null
            deadlineVisible = false
            scheduleTimeText = null
            statusColorInt = 0
            typeText = 0
        }

        val statusFlags = dirtyFlags and 0x23L
        var statusTwo: Boolean
        if (statusFlags != 0L) {
            // 0x800 (status is 2) later gates the live test and the arrow; 0x400 is the other
            // case.
            statusTwo = if (status == 2) {
                true
            } else {
                false
            }
            if (statusFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (statusTwo) 0x800L else 0x400L)
            }
        } else {
            statusTwo = false
        }

        var isReport: Boolean
        val notReport: Boolean
        if ((dirtyFlags and 0x33L) != 0L) {
            // 0x20000 marks a non-report type and is the only bit that lets the product test at
            // 320 run.
            isReport = type == "report"
            if ((dirtyFlags and 0x23L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isReport) 0x200L else 0x100L)
            }
            notReport = !isReport
            if ((dirtyFlags and 0x33L) != 0L) {
                dirtyFlags = dirtyFlags or (if (!isReport) 0x20000L else 0x10000L)
            }
        } else {
            isReport = false
            notReport = false
        }

        var isGroupSession: Boolean
        if ((dirtyFlags and 0x2bL) != 0L) {
            // 0x80 selects orderObj.intro and 0x40 selects introStr as the source of nameText's
            // text.
            isGroupSession = type == "group_session"
            if ((dirtyFlags and 0x29L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isGroupSession) 0x80L else 0x40L)
            }
            if ((dirtyFlags and 0x2000L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isGroupSession) 0x80000L else 0x40000L)
            }
            if ((dirtyFlags and 0x23L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isGroupSession) 0x200000L else 0x100000L)
            }
        } else {
            isGroupSession = false
        }

        // The type is reread when any of 0x80000000, 0x20000, 0x8000 or 0x2000 was set above.
        if ((dirtyFlags and 0x8002a000L) != 0L && orderObj != null) {
            type = orderObj.type
        }

        var isReportOrProduct: Boolean
        var notProduct: Boolean
        var isProduct: Boolean
        if ((dirtyFlags and 0x20000L) != 0L) {
            isProduct = type == "product"
            isReportOrProduct = true
            notProduct = !isProduct
        } else {
            isReportOrProduct = true
            isProduct = false
            notProduct = false
        }

        // Repeats the group-session test with the reread type, refreshing the same three pairs of
        // selector bits.
        if ((dirtyFlags and 0x8000a000L) != 0L) {
            if (type != null) {
                isGroupSession = type == "group_session"
            }
            if ((dirtyFlags and 0x29L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isGroupSession) 0x80L else 0x40L)
            }
            if ((dirtyFlags and 0x2000L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isGroupSession) 0x80000L else 0x40000L)
            }
            if ((dirtyFlags and 0x23L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isGroupSession) 0x200000L else 0x100000L)
            }
        }

        val showBooked: Boolean
        val showTotal: Boolean
        if ((dirtyFlags and 0x21L) != 0L) {
            // Booked count shows only for a group session with bookNum above zero; total duration
            // shows only for a group session whose visibleState is not 2.
            showBooked = if (isParticipantsVisible) isGroupSession else false
            showTotal = if (visibleStateNotTwo) isGroupSession else false
        } else {
            showBooked = false
            showTotal = false
        }

        val buttonFlags = dirtyFlags and 0x33L
        if (buttonFlags != 0L) {
            // A report is never counted as "not product", so 0x2000000 is set only for types that
            // are neither report nor product.
            if (!notReport) {
                notProduct = false
            }
            if (buttonFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (notProduct) 0x2000000L else 0x1000000L)
            }
        } else {
            notProduct = false
        }

        if ((dirtyFlags and 0x2000000L) != 0L) {
            // Registers the order again as observed local field 0, then recomputes statusTwo from
            // the order's current status, or from the earlier status when the order is null.
            updateRegistration(0, orderObj)
            statusTwo = if ((orderObj?.status ?: status) == 2) {
                true
            } else {
                false
            }
            if ((dirtyFlags and 0x23L) != 0L) {
                dirtyFlags = if (statusTwo) {
                    0x800L or dirtyFlags
                } else {
                    0x400L or dirtyFlags
                }
            }
        }

        val activeFlags = dirtyFlags and 0x33L
        val activeNonProduct: Boolean
        if (activeFlags != 0L) {
            // True only for a non-report, non-product order with status 2. Example: type "live",
            // status 2 gives true, sets 0x800000 and shows thirdButton.
            activeNonProduct = if (notProduct) statusTwo else false
            if (activeFlags != 0L) {
                dirtyFlags = if (activeNonProduct) {
                    0x800000L or dirtyFlags
                } else {
                    0x400000L or dirtyFlags
                }
            }
        } else {
            activeNonProduct = false
        }

        val liveStateZero: Boolean
        if ((dirtyFlags and 0x800800L) != 0L) {
            // safeUnbox turns a null liveState into 0, so a missing value counts as zero here.
            liveStateZero = (dirtyFlags and 0x800000L) != 0L && ViewDataBinding.safeUnbox(orderObj?.liveState) == 0
            type = if ((dirtyFlags and 0x800L) != 0L && orderObj != null) orderObj.type else type
        } else {
            liveStateZero = false
        }

        val liveFlags = dirtyFlags and 0x800L
        val isLive: Boolean
        if (liveFlags != 0L) {
            // 0x10000000 (not "live") triggers another group-session test at 427 so the arrow can
            // fall back to it.
            isLive = type == "live"
            if (liveFlags != 0L) {
                dirtyFlags = if (isLive) {
                    0x20000000L or dirtyFlags
                } else {
                    0x10000000L or dirtyFlags
                }
            }
        } else {
            isLive = false
        }

        // firstButton needs activeNonProduct and a liveState of zero.
        val showFirstButton = if ((dirtyFlags and 0x33L) != 0L) {
            if (!activeNonProduct) false else liveStateZero
        } else {
            false
        }

        if ((dirtyFlags and 0x10000000L) != 0L) {
            if (type != null) {
                isGroupSession = type == "group_session"
            }
            if ((dirtyFlags and 0x29L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isGroupSession) 0x80L else 0x40L)
            }
            if ((dirtyFlags and 0x2000L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isGroupSession) 0x80000L else 0x40000L)
            }
            if ((dirtyFlags and 0x23L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isGroupSession) 0x200000L else 0x100000L)
            }
        }

        // The arrow shows for "live" or "group_session" types, and the check below clears it
        // unless the status bits were evaluated and the status is 2.
        var showArrow = if ((dirtyFlags and 0x800L) != 0L) {
            if (isLive) true else isGroupSession
        } else {
            false
        }
        val statusMask = dirtyFlags and 0x23L
        if (statusMask == 0L || !statusTwo) {
            showArrow = false
        }

        if ((dirtyFlags and 0x40L) != 0L && orderObj != null) {
            intro = orderObj.introStr
        }
        val introValue: String? = if ((dirtyFlags and 0x80L) != 0L && orderObj != null) {
            orderObj.intro
        } else {
            null
        }

        // priceText shows only for a group session whose status is 2.
        val showGroupIcon = if (statusMask != 0L) {
            if (isGroupSession) statusTwo else false
        } else {
            false
        }

        // The report test is repeated with the reread type when 0x40000 (intro present, not a
        // group session) was set.
        if ((dirtyFlags and 0x40000L) != 0L) {
            if (type != null) {
                isReport = type == "report"
            }
            if (statusMask != 0L) {
                dirtyFlags = dirtyFlags or (if (isReport) 0x200L else 0x100L)
            }
        }

        // Non-group orders show introStr and group sessions show orderObj.intro.
        val introText: String? = if ((dirtyFlags and 0x29L) != 0L) {
            if (!isGroupSession) intro else introValue
        } else {
            null
        }
        val groupOrReport = if ((dirtyFlags and 0x2000L) != 0L) {
            if (isGroupSession) true else isReport
        } else {
            false
        }
        // nameText shows only when the intro is non-empty and the type is a group session or a
        // report.
        val showName = if ((dirtyFlags and 0x21L) != 0L) {
            if (!hasIntro) false else groupOrReport
        } else {
            false
        }

        if ((dirtyFlags and 0x100L) != 0L && type != null) {
            isProduct = type == "product"
        }
        val productFlags = dirtyFlags and 0x23L
        // A report keeps isReportOrProduct true; any other type takes isProduct. Example: type
        // "product" with status 2 shows secondButton and hides thirdButton.
        if (productFlags != 0L) {
            if (!isReport) {
                isReportOrProduct = isProduct
            }
            if (productFlags != 0L) {
                dirtyFlags = if (isReportOrProduct) {
                    0x8000000L or dirtyFlags
                } else {
                    0x4000000L or dirtyFlags
                }
            }
        } else {
            isReportOrProduct = false
        }

        val secondFlags = dirtyFlags and 0x23L
        val showSecondButton = if (secondFlags != 0L) {
            if (!isReportOrProduct) false else statusTwo
        } else {
            false
        }

        // Views are written only for the masks that were evaluated, so a field-level change
        // touches just its own views.
        if ((dirtyFlags and 0x21L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, bookedText)
            BindingAdapters.setVisible(titleText, showBooked)
            BindingAdapters.setVisible(itemsList, hasParticipants)
            BindingAdapters.setModels(itemsList, participants, null)
            BindingAdapters.setVisible(groupSessionViews, isGroupSession)
            BindingAdapters.setVisible(statusIcon, isTime)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, peopleCountOrType)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, serviceCategory)
            BindingAdapters.setVisible(countText, hasService)
            BindingAdapters.setVisible(nameText, showName)

            androidx.databinding.adapters.TextViewBindingAdapter.setText(addressText, tag)
            BindingAdapters.setTextColor(addressText, typeText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emailText, scheduleTimeText)
            BindingAdapters.setVisible(emailText, deadlineVisible)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(remarkText, durationText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(codeText, creditsText)
            BindingAdapters.setVisible(codeText, hasFee)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(totalText, totalDurationText)
            BindingAdapters.setVisible(totalText, showTotal)
            BindingAdapters.setTextAndStrike(totalText, visibleStateText, null)
        }
        if ((dirtyFlags and 0x33L) != 0L) {
            BindingAdapters.setVisible(firstButton, showFirstButton)
        }
        // Reuses the 0x23 mask: order replaced, field id 147, or full invalidation.
        if (secondFlags != 0L) {
            BindingAdapters.setVisible(secondButton, showSecondButton)
            BindingAdapters.setVisible(thirdButton, activeNonProduct)
            BindingAdapters.setVisible(arrowIcon, showArrow)
            statusImage.setImageResource(statusDrawableRes)
            BindingAdapters.setImageTint(statusImage, statusColorInt)
            BindingAdapters.setVisible(priceText, showGroupIcon)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(phoneText, statusText)
            BindingAdapters.setTextColor(phoneText, statusColorInt)
        }
        if ((dirtyFlags and 0x29L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, introText)
        }
        if ((dirtyFlags and 0x25L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(timeText, title)
        }
    }

    /**
     * Only variable id 76 is accepted. The new order is registered for field changes before being
     * stored, and then bit 0x1 requests an order-wide rebind. Any other id returns false, so the
     * caller knows it was not handled.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (76 == variableId) {
            val orderValue = value as Order?
            updateRegistration(0, orderValue)
            order = orderValue
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(76)
            requestRebind()
        } else {
            return false
        }
        return true
    }

    /**
     * Reads under the lock, so the answer matches what the next executeBindings will consume.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs, since 0x20 already covers every mask.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Local field 0 is the order registered through updateRegistration; no other local field is
     * handled.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeOrder(`object` as Order?, fieldId)

            else -> false
        }
    }

    /**
     * Each recognized field id sets one bit, and that bit selects what is refreshed. BR._all gives
     * 0x1 (everything that depends on the order), 147 gives 0x2 (status views and the second and
     * third buttons), 165 gives 0x4 (title), 75 gives 0x8 (nameText's text) and 84 gives 0x10
     * (firstButton's visibility). Any other id returns false.
     */
    private fun onChangeOrder(Order: Order?, fieldId: Int): Boolean {
        return when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                true
            }

            147 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                true
            }

            165 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                true
            }

            75 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                true
            }

            84 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                true
            }

            else -> false
        }
    }

    companion object {
        /**
         * Maps the two views that have no binding tag to slots 21 and 22, matching the indices
         * read in the superclass call.
         */
        @JvmField
        val sViewIdIndex = SparseIntArray()

        init {
            sViewIdIndex.put(R.id.tv_space, 21)
            sViewIdIndex.put(R.id.view_divider, 22)
        }

    }

       /**
        * mapBindings walks the view tree into an array of 23 slots, using sViewIdIndex to place
        * the two views without tags, then delegates to the private constructor.
        */
       constructor(view: android.view.View) : this(view, ViewDataBinding.mapBindings(null, view, 23, null,
           OrderDetailBinding.sViewIdIndex))
    {
    }

    }
