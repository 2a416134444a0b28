/*
 * Binds one live broadcast to a list row made of a button, a cover image, three badge images and
 * four text views. setVariable and the property changes routed through onFieldChange each OR a bit
 * into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the object's lock and rereads only the sections whose mask they hit. Bit 0x1 stands for the
 * whole broadcast, 0x2 for its host, 0x4 and 0x8 for single broadcast fields, and 0x10 for a full
 * rebind from invalidateAll. mDirtyFlags is only read or written inside synchronized(this).
 */
package app.databinding

import app.challenge.ui.StringUtils

import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.profile.entity.SimpleUser
import app.media2.ImageUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binding for a live session list item.
 */
class LiveSessionItemBinding private constructor(root: View, bindings: Array<Any?>) :
    LiveControlBinding(null, root, bindings[6] as AppCompatButton,
        bindings[1] as ImageFilterView, bindings[3] as AppCompatTextView,
        bindings[5] as AppCompatTextView, bindings[4] as AppCompatTextView,
        bindings[2] as AppCompatTextView) {

    /**
     * mapBindings walks the inflated tree into an 11-slot array, using sViewsWithIds for views
     * known only by id; the private constructor then casts fixed slots into the superclass fields
     * and this class's image fields.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds))

    /**
     * Pending change bits; it starts with every bit set, but the init block's invalidateAll
     * replaces it with 0x10 before any binding runs.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Image from slot 7, shown only for a recommended broadcast whose visibleState is 2.
     */
    @JvmField
    val bitmapAppDrawable : AppCompatImageView

    /**
     * Image from slot 8, visible when visibleState is 0, which is also the case when no broadcast
     * is bound.
     */
    @JvmField
    val bitmapAppDrawable1 : AppCompatImageView

    /**
     * Image from slot 9, visible when visibleState is 1.
     */
    @JvmField
    val bitmapAppDrawable2 : AppCompatImageView

    /**
     * Clears the tags mapBindings used to locate the views, stores this binding on the root and
     * queues a first full rebind.
     */
    init {
        (this.rootView as AppCompatButton).setTag(null)
        (this.avatarImage as ImageFilterView).setTag(null)
        this.titleText.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.bitmapAppDrawable = bindings[7] as AppCompatImageView
        this.bitmapAppDrawable.setTag(null)
        this.bitmapAppDrawable1 = bindings[8] as AppCompatImageView
        this.bitmapAppDrawable1.setTag(null)
        this.bitmapAppDrawable2 = bindings[9] as AppCompatImageView
        this.bitmapAppDrawable2.setTag(null)
        this.subtitleText.setTag(null)
        this.countText.setTag(null)
        this.messageText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Only variable id 76, the broadcast, is accepted; any other id returns false.
     * updateRegistration(0, …) makes later property changes of this broadcast arrive at
     * onFieldChange with localFieldId 0.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (76 == variableId) {
            val broadcast = variable as SimpleBroadcast?
            updateRegistration(0, broadcast)
            this.boundData = broadcast
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(76)
            requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The flags are copied and zeroed in one locked step, so a change that arrives during this
     * pass sets fresh bits for the next one. Values are first read into locals, then pushed to the
     * views, and each view group is guarded by the same mask that read its data.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0

        synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
        }

        val boundData = this.boundData as SimpleBroadcast?
        var bindableButtonRootStringValue : String? = null
        var showRecommendBadge = true
        var visibleStateIsOne = false
        var broadcastScheduledTimeString : String? = null
        var broadcastIsRecommend = 0
        var broadcastVisibleState = 0
        var broadcastTitle : String? = null
        var broadcastCoverImage : String? = null
        var visibleStateIsZero = false
        var broadcastHostUsername : String? = null
        var priceAndDurationString : String? = null

        // 0x1f covers all five input bits; when none is set, no broadcast field is read and every
        // local keeps its default.
        if ((dirtyFlags and 0x1fL) != 0L) {

            // Mask 0x11: cover, schedule, badges and price/duration are reread when the whole
            // broadcast changed or on a full rebind.
            val scheduleDirty = dirtyFlags and 0x11L
            if (scheduleDirty != 0L) {
                var broadcastScheduledTime : Long = 0
                var broadcastRecommend : Int? = null
                var broadcastDuration = 0
                var broadcastPrice = 0
                // With no broadcast bound, every field stays 0 or null, which gives price 0,
                // duration "0h 00m", the epoch as schedule time and visibleState 0.
                if (boundData != null) {
                    // read boundData.coverImage
                    broadcastCoverImage = boundData.coverImage
                    // read boundData.scheduledTime
                    broadcastScheduledTime = boundData.scheduledTime
                    // read boundData.visibleState
                    broadcastVisibleState = boundData.visibleState
                    // read boundData.recommend
                    broadcastRecommend = boundData.recommend
                    // read boundData.price
                    broadcastPrice = boundData.price
                    // read boundData.duration
                    broadcastDuration = boundData.duration
                }

                // scheduledTime is in seconds
                val scheduledMillis = broadcastScheduledTime * 1000L
                visibleStateIsOne = broadcastVisibleState == 1
                visibleStateIsZero = broadcastVisibleState == 0
                // safeUnbox turns a null recommend into 0, so a missing value counts as not
                // recommended.
                val recommend = ViewDataBinding.safeUnbox(broadcastRecommend)

                // read @plurals/credit_count
                subtitleText.resources.getQuantityString(R.plurals.credit_count, broadcastPrice, broadcastPrice)
                val priceString = subtitleText.resources.getQuantityString(R.plurals.credit_count, broadcastPrice, broadcastPrice)

                // duration is in seconds
                val durationSeconds = broadcastDuration.toLong()
                // Example: a duration of 5430 s gives hours 1 and minutes 1830 / 60 = 30,
                // formatted as "1h 30m"; minutes are zero-padded and hours are not.
                val hours = (durationSeconds / 3600).toInt()
                val minutes = (durationSeconds % 3600 / 60).toInt()
                val durationString = String.format("%dh %02dm", *arrayOf<Any?>(hours, minutes))

                val date = Date(scheduledMillis)
                // SimpleDateFormat uses the device's default locale and time zone, so the same
                // timestamp can show a different wall-clock time on another device.
                broadcastScheduledTimeString = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)

                // Only recommend == 1 counts; any other value, such as 2, is treated as not
                // recommended.
                broadcastIsRecommend = if (recommend == 1) 1 else 0
                val priceWithSeparator = StringUtils.concat(priceString, " / ")

                // Records the recommend branch as bit 0x40 (recommended) or 0x20 (not); the badge
                // check below reads 0x40.
                if (scheduleDirty != 0L) {
                    if (broadcastIsRecommend != 0) {
                        dirtyFlags = dirtyFlags or 0x40L
                    } else {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                }
                // The result is the plural credit string for broadcastPrice, then " / ", then the
                // duration. For example, price 3 and 5430 s give that plural string followed by "
                // / 1h 30m".
                priceAndDurationString = StringUtils.concat(priceWithSeparator, durationString)
            }

            // Mask 0x13: the host name is reread when the broadcast, the host object or everything
            // changed.
            if ((dirtyFlags and 0x13L) != 0L) {
                // read boundData.host
                val host : BaseUser? = if (boundData != null) boundData.host else null

                // Watches the current host as local field 1, so a change to it reaches
                // onChangeBoundDataHost and sets only 0x2.
                updateRegistration(1, host)

                if (host != null) {
                    // read boundData.host.username
                    broadcastHostUsername = host.username
                }
            }

            // Mask 0x15: the title is reread on a broadcast change, on field 165 (bit 0x4) or on a
            // full rebind.
            if ((dirtyFlags and 0x15L) != 0L && boundData != null) {
                // read boundData.title
                broadcastTitle = boundData.title
            }

            // Mask 0x19: the button text depends only on bookStatus and also reruns for bit 0x8,
            // which field 3 sets.
            val card = (dirtyFlags and 0x19L)
            if (card != 0L) {
                var broadcastBookStatus = 0
                if (boundData != null) {
                    // read boundData.bookStatus
                    broadcastBookStatus = boundData.bookStatus
                }

                // Only bookStatus 1 counts as booked; every other value shows the book-now string.
                val booked = broadcastBookStatus == 1

                if (card != 0L) {
                    if (booked) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }

                // read boundData.bookStatus == 1 ? @string/booked : @string/book_now
                val resources : Resources = (this.rootView as AppCompatButton).resources
                bindableButtonRootStringValue = resources.getString(if (booked) R.string.booked else R.string.book_now)
            }
        }

        // the recommend badge shows only for recommended broadcasts in visible state 2
        if ((dirtyFlags and 0x40L) == 0L || broadcastVisibleState != 2) {
            showRecommendBadge = false
        }
        val scheduleFlags = dirtyFlags and 0x11L
        // The badge is only pushed to its view inside the 0x11 branch below, so on any other pass
        // its value is never used.
        if (scheduleFlags == 0L || broadcastIsRecommend == 0) {
            showRecommendBadge = false
        }

        if ((dirtyFlags and 0x19L) != 0L) {
            // rootView is the button from slot 6, and it receives the booked or book-now string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rootView as AppCompatButton, bindableButtonRootStringValue)
        }
        if (scheduleFlags != 0L) {
            // The cover URL, possibly null, goes into the avatarImage view through the ImageUtils
            // extension.
            ImageUtils.run { (this@LiveSessionItemBinding.avatarImage as ImageFilterView).loadImage(broadcastCoverImage, null, null, null, null) }
            BindingAdapters.setVisible(this.bitmapAppDrawable, showRecommendBadge)
            BindingAdapters.setVisible(this.bitmapAppDrawable1, visibleStateIsZero)
            BindingAdapters.setVisible(this.bitmapAppDrawable2, visibleStateIsOne)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, priceAndDurationString)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, broadcastScheduledTimeString)
        }
        if ((dirtyFlags and 0x13L) != 0L) {
            // titleText shows the host's username, not the broadcast title; when there is no host,
            // it is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, broadcastHostUsername)
        }
        if ((dirtyFlags and 0x15L) != 0L) {
            // messageText carries the broadcast title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, broadcastTitle)
        }
    }

    /**
     * True while any change bit still waits for executeBindings.
     */
    override fun hasPendingBindings(): Boolean  {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the flags instead of ORing them; 0x10 sits in every section mask, so the next pass
     * rereads everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Routes property changes by the slot given to updateRegistration: 0 is the broadcast and 1 is
     * its host. A true result tells the framework that a rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, output: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeBoundData(output as SimpleBroadcast?, fieldId)
            1 -> onChangeBoundDataHost(output as SimpleUser?, fieldId)
            else -> false
        }
    }

    /**
     * fieldId 0 means the whole broadcast changed and marks every broadcast section. Field 165
     * marks only the title section, field 3 only the button section, and other fields are ignored.
     */
    private fun onChangeBoundData(output : SimpleBroadcast?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            165 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            3 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only a whole-object change of the host is handled, and it marks the name section alone.
     */
    private fun onChangeBoundDataHost(output : SimpleUser?, fieldId: Int): Boolean {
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

    companion object {

        /**
         * Maps a view that has an id but no binding expression to slot 10, so mapBindings can
         * place it.
         */
        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray().apply {
            put(R.id.layout_item_group_session, 10)
        }
    }

}
