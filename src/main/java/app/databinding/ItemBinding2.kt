/*
 * Binds one of five list-item layouts to its data object, chosen by variant: a daily check-in
 * entry (0 and 3), a checkable gift (1), a checkable credit card (2) or a feedback entry (4). A
 * constructor maps the layout's views into shared view fields, whose role changes per variant, and
 * calls invalidateAll to schedule the first rebind. setVariable accepts only variable id 76,
 * stores the object and sets a dirty bit; in variants 0 to 3 it also registers the object in
 * observable slot 0, so onFieldChange can set bits for its field changes. executeBindings takes
 * and clears dirtyFlags under the lock, then refreshes only the views whose masks match the set
 * bits.
 */
package app.databinding

import app.challenge.ui.StringUtils

import androidx.databinding.ViewDataBinding
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormeren.app.R
import com.dormeren.app.feat.checkin.entity.DailyCheckInItem
import app.gift.model.CheckableGift
import com.dormeren.app.ui.payment.entity.CheckableCreditCard
import com.dormeren.app.ui.payment.entity.PayMethod
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.feedback.entity.Feedback
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.feat.gift.entity.GiftInfo
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Binding shared by several item layouts; [variant] selects the layout and the type of its bound variable.
 */
class ItemBinding2 : androidx.databinding.ViewDataBinding {

    /**
     * Selects the branch in every method: 0 check-in day on a card, 1 gift, 2 credit card, 3
     * check-in day in a linear container, 4 feedback. The mapping constructor rewrites any value
     * other than 1 to 4 as 0.
     */
    @JvmField
    var variant: Int
    /**
     * Text view in every mapped layout: coins text in 0, gold amount in 1, card name in 2, coin
     * count in 3, date in 4.
     */
    @JvmField
    var secondaryText: AppCompatTextView? = null
    /**
     * Day label text in 0 and 3, gift name text in 1, radio-button image in 2, user name text in
     * 4; each use casts it to that layout's type.
     */
    @JvmField
    var labelView: View? = null
    /**
     * Check mark image in 0 and 3, gift image in 1, card brand image in 2, and the comment text
     * view in 4.
     */
    @JvmField
    var iconView: View? = null
    /**
     * Set once by a constructor: root FrameLayout in 0, 1 and 3, delete-mode image in 2, avatar
     * image in 4. The public constructor receives it directly and leaves the other view fields
     * null.
     */
    @JvmField
    val frameView: View
    /**
     * Holds a view in 0, 1 and 3 (card, checked overlay, container) but the bound object in 2
     * (credit card) and 4 (feedback), so its cast depends on variant.
     */
    @JvmField
    var rangeAnchor: Any? = null
    /**
     * Holds the bound object in 0, 1 and 3 but a view in 2 (root layout) and 4 (rating bar);
     * setVariable does not write it in 2 or 4, so those views stay in place.
     */
    @JvmField
    var boundData: Any? = null
    /**
     * In variants 0, 1 and 3 bit 1 marks the item replaced or fully changed, bit 2 a change of
     * field 14 and bit 4 a full rebind. Variant 2 adds bit 4 for field 30 and moves the full
     * rebind to bit 8. In variant 4 bit 1 marks a user change, bit 2 a new feedback and bit 4 a
     * full rebind.
     */
    @JvmField
    var dirtyFlags: Long = 0L

    /**
     * Wraps an inflated view with one observable slot. Only variant and frameView are stored, so
     * the other view fields stay null, and no rebind is scheduled here.
     */
    constructor(
        bindingComponent: androidx.databinding.DataBindingComponent?,
        view: View,
        frameView: FrameLayout,
        variant: Int,
    ) : super(bindingComponent, view, 1) {
        this.variant = variant
        this.frameView = frameView
    }

    // The feedback layout (variant 4) maps six views, the other layouts five.
    constructor(variant: Int, view: View) : this(
        variant,
        view,
        ViewDataBinding.mapBindings(null, view, if (variant == 4) 6 else 5, null, null),
    )

    /**
     * Takes the views found by mapBindings, indexed in the layout's binding order, and assigns
     * them to the shared fields for the chosen variant. Each cast must match the layout, or a
     * ClassCastException ends construction. Each view's tag is cleared once it has been mapped.
     */
    private constructor(variant: Int, view: View, bindings: Array<out Any?>) : super(null, view, 1) {
        this.variant = variant
        when (variant) {
            1 -> {
                secondaryText = bindings[4] as AppCompatTextView
                frameView = bindings[0] as FrameLayout
                // Setting all bits to -1 marks every field as dirty until invalidateAll() below replaces the
                // flags with this layout's full-rebind bit.
                dirtyFlags = -1L
                secondaryText!!.tag = null
                (frameView as FrameLayout).tag = null
                // The background view is kept in rangeAnchor; executeBindings shows it only while
                // the gift is checked.
                val background = bindings[1] as View
                rangeAnchor = background
                background.tag = null
                iconView = bindings[2] as ImageFilterView
                iconView!!.tag = null
                labelView = bindings[3] as AppCompatTextView
                labelView!!.tag = null
            }
            2 -> {
                iconView = bindings[1] as AppCompatImageView
                frameView = bindings[4] as AppCompatImageView
                // The root layout goes into boundData because variant 2 keeps its credit card in
                // rangeAnchor.
                boundData = bindings[0] as ConstraintLayout
                secondaryText = bindings[2] as AppCompatTextView
                dirtyFlags = -1L
                (iconView as AppCompatImageView).tag = null
                (frameView as AppCompatImageView).tag = null
                (boundData as ConstraintLayout).tag = null
                // Radio-button image: executeBindings swaps its drawable by the checked state and
                // hides it in delete mode.
                labelView = bindings[3] as AppCompatImageView
                labelView!!.tag = null
                secondaryText!!.tag = null
            }
            // Same view roles as the fallback layout below, with a LinearLayout as the container
            // that gets dimmed.
            3 -> {
                frameView = bindings[0] as FrameLayout
                dirtyFlags = -1L
                (frameView as FrameLayout).tag = null
                val container: View = bindings[1] as LinearLayout
                rangeAnchor = container
                container.tag = null
                secondaryText = bindings[2] as AppCompatTextView
                secondaryText!!.tag = null
                labelView = bindings[3] as AppCompatTextView
                labelView!!.tag = null
                iconView = bindings[4] as AppCompatImageView
                iconView!!.tag = null
            }
            4 -> {
                secondaryText = bindings[4] as AppCompatTextView
                // In the feedback layout index 0 is the root, which is only untagged and not kept;
                // the avatar image is at index 1.
                frameView = bindings[1] as ImageFilterView
                labelView = bindings[2] as AppCompatTextView
                // The rating bar is kept in boundData because the feedback object goes into
                // rangeAnchor.
                boundData = bindings[3] as PercentRatingBar
                dirtyFlags = -1L
                secondaryText!!.tag = null
                (frameView as ImageFilterView).tag = null
                (bindings[0] as ConstraintLayout).tag = null
                // Index 5 exists only because mapBindings was asked for six views when variant is
                // 4.
                iconView = bindings[5] as AppCompatTextView
                iconView!!.tag = null
                (labelView as AppCompatTextView).tag = null
                (boundData as PercentRatingBar).tag = null
            }
            else -> {
                // Any variant not handled above uses the card layout of variant 0, and the field
                // is reset so every later method takes the variant 0 branch.
                this.variant = 0
                frameView = bindings[0] as FrameLayout
                dirtyFlags = -1L
                (frameView as FrameLayout).tag = null
                // The CardView whose alpha executeBindings lowers to 0.4 for a checked day.
                val card: View = bindings[1] as CardView
                rangeAnchor = card
                card.tag = null
                secondaryText = bindings[2] as AppCompatTextView
                secondaryText!!.tag = null
                labelView = bindings[3] as AppCompatTextView
                labelView!!.tag = null
                iconView = bindings[4] as AppCompatImageView
                iconView!!.tag = null
            }
        }
        // This runs after all views are assigned and their tags cleared, so the first rebind from
        // invalidateAll() sees a fully mapped binding.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Accepts only variable id 76 and returns false for any other id, leaving state untouched. In
     * variants 0 to 3 updateRegistration moves the slot 0 observer to the new object, so its field
     * changes reach onFieldChange and those of the old object no longer do. An object of the wrong
     * type for the variant throws ClassCastException before any field changes.
     */
    public override fun setVariable(i2: Int, obj: Any?): Boolean {
        return when (variant) {
            0 -> {
                when (i2) {
                    76 -> {
                        val item = obj as DailyCheckInItem?
                        updateRegistration(0, item)
                        boundData = item
                        // The bit is ORed in under the lock, so a bit set while executeBindings
                        // runs survives its snapshot-and-clear step and triggers the next rebind.
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        notifyPropertyChanged(76)
                        // requestRebind schedules executeBindings instead of running it here, so
                        // several changes before the next frame share one rebind.
                        requestRebind()
                        true
                    }
                    else -> false
                }
            }
            1 -> {
                when (i2) {
                    76 -> {
                        val gift = obj as CheckableGift?
                        updateRegistration(0, gift)
                        boundData = gift
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        notifyPropertyChanged(76)
                        requestRebind()
                        true
                    }
                    else -> false
                }
            }
            2 -> {
                when (i2) {
                    76 -> {
                        val card = obj as CheckableCreditCard?
                        updateRegistration(0, card)
                        // Variant 2 keeps the card in rangeAnchor because boundData already holds
                        // the root layout.
                        rangeAnchor = card
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        notifyPropertyChanged(76)
                        requestRebind()
                        true
                    }
                    else -> false
                }
            }
            3 -> {
                when (i2) {
                    76 -> {
                        val item = obj as DailyCheckInItem?
                        updateRegistration(0, item)
                        boundData = item
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        notifyPropertyChanged(76)
                        requestRebind()
                        true
                    }
                    else -> false
                }
            }
            else -> {
                when (i2) {
                    76 -> {
                        // The feedback itself is not registered for changes; executeBindings
                        // registers its user instead, so only user changes arrive through
                        // onFieldChange.
                        rangeAnchor = obj as Feedback?
                        synchronized(this) {
                            // Bit 2 here, not 1: in this variant bit 1 belongs to changes of the
                            // registered user, and mask 6 in executeBindings refreshes the
                            // feedback fields on this bit or on a full rebind.
                            dirtyFlags = dirtyFlags or 2L
                        }
                        notifyPropertyChanged(76)
                        requestRebind()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Runs the branch for the current variant. Each branch takes a snapshot of dirtyFlags and
     * clears it under the lock, computes values only for the bits that are set, and writes a view
     * only if its mask matches, so views whose inputs did not change are left alone.
     */
    public override fun executeBindings() {
        if (variant == 0) {
            var flags: Long
            synchronized(this) {
                flags = dirtyFlags
                dirtyFlags = 0L
            }
            val item = boundData as DailyCheckInItem?
            val dirty = flags and 7L
            var dayText: String? = null
            var image = false
            val alpha: Float
            val name: String?
            if (dirty != 0L) {
                // Mask 5 combines the item-replaced bit (1) with the full-rebind bit (4) set by
                // invalidateAll(). The text is rebuilt only then, not when only field 14 changed (bit 2).
                if ((flags and 5L) != 0L) {
                    val dayIdx: Int
                    val coins: Int
                    // A null item gives day 0 and 0 coins, so the texts are still rewritten
                    // instead of keeping values from an earlier item.
                    if (item != null) {
                        dayIdx = item.dayIdx
                        coins = item.coinCount
                    } else {
                        dayIdx = 0
                        coins = 0
                    }
                    // Label from the day_index format string with the day number; for example,
                    // dayIdx 3 formats that string with 3.
                    name = (labelView as AppCompatTextView).resources.getString(R.string.day_index, dayIdx)
                    // Coin text joins the StringUtils.concat result for the count and a space with
                    // the localized coins string.
                    dayText = StringBuilder(StringUtils.concat(coins, " ")).append(secondaryText!!.resources.getString(R.string.coins)).toString()
                } else {
                    name = null
                }
                if (item != null) {
                    image = item.checked
                }
                if (dirty != 0L) {
                    flags = flags or if (image) 16L else 8L
                }
                // A checked day is drawn at 40% opacity and an unchecked one fully opaque; checked
                // = true gives alpha 0.4.
                if (image) {
                    alpha = 0.4f
                } else {
                    alpha = 1.0f
                }
            } else {
                // These placeholders are never applied, because the view writes below test the
                // same mask 7.
                alpha = 0f
                name = null
            }
            if ((7L and flags) != 0L) {
                // View.setAlpha exists from API 11 on, so the alpha is set only on builds at or
                // above that level.
                if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                    (rangeAnchor as CardView).alpha = alpha
                }
                // The check mark follows the checked flag on any of the three bits, so a field 14
                // change alone updates alpha and mark but leaves the texts.
                BindingAdapters.setVisible(iconView as AppCompatImageView, image)
            }
            if ((flags and 5L) != 0L) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryText, dayText)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView as AppCompatTextView, name)
            }
        } else if (variant == 1) {
            var flags: Long
            synchronized(this) {
                flags = dirtyFlags
                dirtyFlags = 0L
            }
            // Bits mean the same as in variant 0: mask 5 rebuilds gold, image and name from the
            // GiftInfo, and any set bit refreshes the checked overlay.
            val gift = boundData as CheckableGift?
            val dirty = 7L and flags
            var checked = false
            var imageUrl: String? = null
            var goldText: String? = null
            val name: String?
            if (dirty != 0L) {
                if ((flags and 5L) != 0L) {
                    // A null gift or null GiftInfo gives gold 0, shown as "0", with a null image
                    // and name.
                    val info: GiftInfo? = if (gift != null) {
                        gift.gift
                    } else {
                        null
                    }
                    val gold: Int
                    if (info != null) {
                        gold = info.gold
                        imageUrl = info.image
                        name = info.name
                    } else {
                        name = null
                        gold = 0
                    }
                    goldText = gold.toString()
                } else {
                    name = null
                }
                if (gift != null) {
                    checked = gift.checked
                }
            } else {
                name = null
            }
            if ((flags and 5L) != 0L) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryText, goldText)
                // The image URL is passed with the other arguments fixed, and the call also runs
                // with a null URL when the gift has no info.
                BindingAdapters.loadImage(iconView as ImageFilterView, imageUrl, false, null, 44, 0.0f, null)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView as AppCompatTextView, name)
            }
            if (dirty != 0L) {
                // The overlay kept in rangeAnchor is visible only while the gift is checked.
                BindingAdapters.setVisible(rangeAnchor as View, checked)
            }
        } else if (variant == 2) {
            var flags: Long
            synchronized(this) {
                flags = dirtyFlags
                dirtyFlags = 0L
            }
            // The card comes from rangeAnchor; this local hides the field for the rest of the
            // branch.
            val rangeAnchor = rangeAnchor as CheckableCreditCard?
            var icon: Drawable? = null
            var displayName: String? = null
            var iconRes = 0
            val isDeleteMode: Boolean
            val isNotDeleteMode: Boolean
            // Variant 2 uses four bits: 1 for card replaced, 2 for field 14, 4 for field 30, and 8
            // for full rebind from invalidateAll(). Mask 15 therefore covers every source of change.
            if ((flags and 15L) != 0L) {
                val displayIcon: Int
                // Name and brand icon depend only on the card, so they are recomputed on card
                // replacement or full rebind (mask 9 = 1 + 8).
                if ((flags and 9L) != 0L) {
                    val creditCard: PayMethod? = if (rangeAnchor != null) {
                        rangeAnchor.creditCard
                    } else {
                        null
                    }
                    if (creditCard != null) {
                        displayName = creditCard.displayName
                        displayIcon = creditCard.displayIcon
                    } else {
                        displayName = null
                        displayIcon = 0
                    }
                } else {
                    displayName = null
                    displayIcon = 0
                }
                // Delete mode is read on card replacement, field 30 or full rebind (mask 13 = 1 +
                // 4 + 8). The delete image and the radio button are written as a pair and always
                // take opposite values; a null card gives delete mode off.
                if ((flags and 13L) != 0L) {
                    if (rangeAnchor != null) {
                        isDeleteMode = rangeAnchor.deleteMode
                    } else {
                        isDeleteMode = false
                    }
                    isNotDeleteMode = isDeleteMode.not()
                } else {
                    isDeleteMode = false
                    isNotDeleteMode = false
                }
                // Checked state uses mask 11 = 1 + 2 + 8, so a field 14 change alone picks the
                // radio drawable again: radio_button_on when checked, radio_button_off otherwise.
                val dirty = flags and 11L
                if (dirty != 0L) {
                    var checked = false
                    if (rangeAnchor != null) {
                        checked = rangeAnchor.checked
                    }
                    if (dirty != 0L) {
                        flags = flags or if (checked) 32L else 16L
                    }
                    icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        (labelView as AppCompatImageView).context,
                        if (checked) R.drawable.radio_button_on else R.drawable.radio_button_off,
                    )
                }
                // When only field 14 or 30 changed, iconRes stays 0 but is not written, because
                // the setImageResource call tests mask 9.
                iconRes = displayIcon
            } else {
                icon = null
                isDeleteMode = false
                isNotDeleteMode = false
            }
            if ((9L and flags) != 0L) {
                BindingAdapters.setImageResource(iconView as AppCompatImageView, iconRes)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryText, displayName)
            }
            if ((flags and 13L) != 0L) {
                BindingAdapters.setVisible(frameView as AppCompatImageView, isDeleteMode)
                BindingAdapters.setVisible(labelView as AppCompatImageView, isNotDeleteMode)
            }
            if ((flags and 11L) != 0L) {
                (labelView as AppCompatImageView).setImageDrawable(icon)
            }
        } else if (variant == 3) {
            var flags: Long
            synchronized(this) {
                flags = dirtyFlags
                dirtyFlags = 0L
            }
            // Same flow as variant 0 with a LinearLayout as the dimmed container; only the coin
            // text differs.
            val boundData = boundData as DailyCheckInItem?
            val dirty = flags and 7L
            var name: String? = null
            var image = false
            val alpha: Float
            val coinText: String?
            if (dirty != 0L) {
                if ((flags and 5L) != 0L) {
                    val days: Int
                    val coins: Int
                    if (boundData != null) {
                        days = boundData.dayIdx
                        coins = boundData.coinCount
                    } else {
                        days = 0
                        coins = 0
                    }
                    name = (labelView as AppCompatTextView).resources.getString(R.string.day_index, days)
                    // Coin text is the StringUtils.concat result for the count and a plus sign,
                    // with no coins string appended.
                    coinText = StringUtils.concat(coins, "+")
                } else {
                    coinText = null
                }
                if (boundData != null) {
                    image = boundData.checked
                }
                if (dirty != 0L) {
                    flags = flags or if (image) 16L else 8L
                }
                if (image) {
                    alpha = 0.4f
                } else {
                    alpha = 1.0f
                }
            } else {
                alpha = 0f
                coinText = null
            }
            if ((7L and flags) != 0L) {
                if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                    (rangeAnchor as LinearLayout).alpha = alpha
                }
                BindingAdapters.setVisible(iconView as AppCompatImageView, image)
            }
            if ((flags and 5L) != 0L) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryText, coinText)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView as AppCompatTextView, name)
            }
        } else {
            // Bit 1 comes from the registered user, bit 2 from a new feedback and bit 4 from a
            // full rebind.
            val flags: Long
            synchronized(this) {
                flags = dirtyFlags
                dirtyFlags = 0L
            }
            val rangeAnchor = rangeAnchor as Feedback?
            val dirty = 7L and flags
            var alpha = 0f
            var score: Float? = null
            var dayText: String? = null
            val avatar: String?
            val comment: String?
            val name: String?
            if (dirty != 0L) {
                val user: BaseUser? = if (rangeAnchor != null) {
                    rangeAnchor.feedFromUser
                } else {
                    null
                }
                // Runs on every rebind with any bit set, moving slot 0 to the current feedback's
                // user, or clearing the slot when there is none; this is why user changes set bit
                // 1 through onFieldChange.
                updateRegistration(0, user)
                if (user != null) {
                    avatar = user.reachableAvatar
                    name = user.username
                } else {
                    name = null
                    avatar = null
                }
                // Date, score and comment come from the feedback itself, so they are read only on
                // bit 2 or a full rebind (mask 6), not when only the user changed.
                if ((flags and 6L) != 0L) {
                    val ts: Long
                    // With no feedback the timestamp is 0 and score stays null, so the rating bar
                    // gets 0 and the comment is cleared.
                    if (rangeAnchor != null) {
                        ts = rangeAnchor.createdAt
                        score = rangeAnchor.score
                        comment = rangeAnchor.content
                    } else {
                        ts = 0L
                        comment = null
                    }
                    // createdAt is treated as seconds and scaled to the milliseconds Date expects;
                    // for example, 5 becomes 5000.
                    val millis = ts * 1000L
                    if (score != null) {
                        alpha = score
                    }
                    val d = java.util.Date(millis)
                    // The date is formatted as day/month/year in the default locale, with a new
                    // formatter built on each rebind.
                    dayText = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(d)
                } else {
                    comment = null
                }
            } else {
                comment = null
                avatar = null
                name = null
            }
            if ((flags and 6L) != 0L) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryText, dayText)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(iconView as AppCompatTextView, comment)
                BindingAdapters.setRating(boundData as PercentRatingBar, alpha)
            }
            // Avatar and name are written on any set bit, since they come from the user that bit 1
            // tracks, which bits 2 and 4 can swap by replacing the feedback.
            if (dirty != 0L) {
                BindingAdapters.loadImage(frameView as ImageFilterView, avatar, false, null, 0, 0.0f, null)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView as AppCompatTextView, name)
            }
        }
    }

    /**
     * Reports whether any dirty bit is waiting for executeBindings; every variant makes the same
     * locked check.
     */
    public override fun hasPendingBindings(): Boolean {
        return when (variant) {
            0, 1, 2, 3 -> synchronized(this) {
                dirtyFlags != 0L
            }
            else -> synchronized(this) {
                dirtyFlags != 0L
            }
        }
    }

    /**
     * Replaces all pending bits with the variant's full-rebind bit, so the next executeBindings
     * recomputes every value through the masks that include it; requestRebind then schedules that
     * run.
     */
    public override fun invalidateAll() {
        when (variant) {
            0 -> synchronized(this) {
                dirtyFlags = 4L
            }
            1 -> synchronized(this) {
                dirtyFlags = 4L
            }
            2 -> synchronized(this) {
                // Variant 2 uses 8 because bits 1, 2 and 4 already stand for card, field 14 and
                // field 30.
                dirtyFlags = 8L
            }
            3 -> synchronized(this) {
                dirtyFlags = 4L
            }
            else -> synchronized(this) {
                dirtyFlags = 4L
            }
        }
        requestRebind()
    }

    /**
     * Receives change events for the object in observable slot i2 with field id i. Only slot 0 is
     * handled: field id 0, data binding's id for all properties, sets bit 1, field 14 sets bit 2,
     * and in variant 2 field 30 sets bit 4. Returning true makes the base class schedule a rebind,
     * and any other field returns false, so nothing is scheduled.
     */
    public override fun onFieldChange(i2: Int, obj2: Any?, i: Int): Boolean {
        if (variant == 0) {
            if (i2 == 0) {
                val item = obj2 as DailyCheckInItem?
                if (i == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                } else {
                    if (i != 14) {
                        return false
                    }
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                }
                return true
            }
        } else if (variant == 1) {
            if (i2 == 0) {
                val gift = obj2 as CheckableGift?
                if (i == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                } else {
                    if (i != 14) {
                        return false
                    }
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                }
                return true
            }
        } else if (variant == 2) {
            if (i2 == 0) {
                val card = obj2 as CheckableCreditCard?
                if (i == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                } else if (i == 14) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                } else {
                    if (i != 30) {
                        return false
                    }
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                    }
                }
                return true
            }
        } else if (variant == 3) {
            if (i2 == 0) {
                val item = obj2 as DailyCheckInItem?
                if (i == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                } else {
                    if (i != 14) {
                        return false
                    }
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                }
                return true
            }
        } else {
            // In the feedback layout only a full change of the registered user (field 0) counts;
            // any single user field change is ignored.
            if (i2 == 0) {
                val user = obj2 as SimpleUser?
                if (i != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
        }
        // Any slot other than 0 is not handled.
        return false
    }
}
