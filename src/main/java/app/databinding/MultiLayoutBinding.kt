/*
 * Binds one of four list-item layouts to its model through a single ViewDataBinding: a gift tile,
 * a scheduled broadcast card, a planet row and a partner card. Every method branches on layoutId.
 * The constructor maps the layout's views once into the shared view properties and four untyped
 * slots, whose meaning differs per layout. Setters store the model, set a dirty bit and request a
 * rebind, and onFieldChange sets narrower bits when an observed model or LiveData reports a
 * change. executeBindings then takes and clears the bits and rewrites only the views whose bits
 * are set.
 */
package app.databinding

import app.challenge.ui.StringUtils

import android.content.res.ColorStateList
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.DrawableUtils
import app.gift.model.CheckableGift
import app.media2.ImageUtils
import app.mirelia.AlleriaViewModel
import com.dormeren.app.R
import com.dormeren.app.feat.gift.entity.GiftInfo
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.predictions.entity.CreateUserRequest
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.predictions.entity.Planet
import com.helper.base.widgets.RatioSizeLinearLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One binding class shared by four item layouts; [layoutId] selects which one
 * (0 = gift, 1 = broadcast, 2 = planet, 3 = partner).
 */
class MultiLayoutBinding(layoutId: Int, root: View) :
    ViewDataBinding(null, root, localFieldCount(layoutId)) {
    /**
     * These three views are assigned in every init branch, so they are set for all layouts; in
     * layout 1 the object behind imageView is an ImageFilterView, which executeBindings casts back
     * to.
     */
    val imageView: AppCompatImageView
    val titleView: AppCompatTextView
    val subtitleView: AppCompatTextView
    /**
     * Starts at 0 from this initializer and is then overwritten in init from the constructor
     * argument. Any argument other than 1, 2 or 3 ends up as 0, and every later method branches on
     * this value.
     */
    var layoutId = 0
    /**
     * The four untyped slots hold views or the bound model depending on layout. Layout 0: root,
     * marker view, alternate price text, CheckableGift. Layout 1: button, SimpleBroadcast, title
     * text, root. Layout 2: Planet, degree text, house text, sign image. Layout 3: root, Partner,
     * AlleriaViewModel, sign image. Every cast in executeBindings relies on this mapping.
     */
    var firstView: Any? = null
    var secondView: Any? = null
    var thirdView: Any? = null
    var fourthView: Any? = null
    /**
     * Bit set of pending changes, read and written only inside synchronized(this). The value -1
     * marks every bit dirty until init calls invalidateAll, which replaces it with a single
     * layout-specific bit.
     */
    var dirtyFlags: Long = -1

    init {
        // Each branch asks mapBindings for a fixed number of views (6, 7, 5 or 6), with index 0
        // being the root. The casts must match the view types at those indices in the inflated
        // layout, or a ClassCastException is thrown during construction.
        when (layoutId) {
            1 -> {
                val os = mapBindings(null, root, 6, null, null)
                this.layoutId = 1
                val button = os[5] as AppCompatButton
                firstView = button
                val layout = os[0] as ConstraintLayout
                fourthView = layout
                val textView0 = os[4] as AppCompatTextView
                titleView = textView0
                val textView1 = os[3] as AppCompatTextView
                subtitleView = textView1
                val textView2 = os[2] as AppCompatTextView
                thirdView = textView2
                dirtyFlags = -1
                button.tag = null
                layout.tag = null
                imageView = os[1] as ImageFilterView
                imageView.tag = null
                textView0.tag = null
                textView1.tag = null
                textView2.tag = null
                // setRootTag attaches this binding to the root view, and invalidateAll then
                // schedules the first full bind.
                setRootTag(root)
                invalidateAll()
            }
            2 -> {
                val os = mapBindings(null, root, 7, null, null)
                this.layoutId = 2
                dirtyFlags = -1
                (os[0] as LinearLayout).tag = null
                val view0 = os[1] as AppCompatImageView
                imageView = view0
                view0.tag = null
                val view1 = os[2] as AppCompatTextView
                titleView = view1
                view1.tag = null
                val view2 = os[3] as AppCompatImageView
                fourthView = view2
                view2.tag = null
                val view3 = os[4] as AppCompatTextView
                subtitleView = view3
                view3.tag = null
                val view4 = os[5] as AppCompatTextView
                thirdView = view4
                view4.tag = null
                val view5 = os[6] as AppCompatTextView
                secondView = view5
                view5.tag = null
                setRootTag(root)
                invalidateAll()
            }
            3 -> {
                val os = mapBindings(null, root, 5, null, null)
                this.layoutId = 3
                val view0 = os[0] as ConstraintLayout
                firstView = view0
                val view1 = os[4] as AppCompatImageView
                imageView = view1
                val view2 = os[1] as AppCompatImageView
                fourthView = view2
                dirtyFlags = -1
                view0.tag = null
                view1.tag = null
                view2.tag = null
                val view3 = os[2] as AppCompatTextView
                titleView = view3
                view3.tag = null
                val view4 = os[3] as AppCompatTextView
                subtitleView = view4
                view4.tag = null
                setRootTag(root)
                invalidateAll()
            }
            else -> {
                val os = mapBindings(null, root, 6, null, null)
                this.layoutId = 0
                val view0 = os[0] as RatioSizeLinearLayout
                firstView = view0
                dirtyFlags = -1
                view0.tag = null
                val view1 = os[1] as View
                secondView = view1
                view1.tag = null
                val view2 = os[2] as AppCompatImageView
                imageView = view2
                view2.tag = null
                val view3 = os[3] as AppCompatTextView
                titleView = view3
                view3.tag = null
                val view4 = os[4] as AppCompatTextView
                subtitleView = view4
                view4.tag = null
                val view5 = os[5] as AppCompatTextView
                thirdView = view5
                view5.tag = null
                setRootTag(root)
                invalidateAll()
            }
        }
    }

    /**
     * Any set bit, including the -1 left from construction, means executeBindings still has work
     * to do.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Each layout uses its own highest bit as the full-refresh bit: 4 for gift, 8 for broadcast, 2
     * for planet, 16 for partner. The masks in executeBindings all include that bit, so a full
     * invalidation rewrites every view group. Assigning rather than OR-ing drops narrower bits,
     * since the full bit covers them.
     */
    override fun invalidateAll() {
        when (layoutId) {
            0 -> synchronized(this) { dirtyFlags = 4 }
            1 -> synchronized(this) { dirtyFlags = 8 }
            2 -> synchronized(this) { dirtyFlags = 2 }
            else -> synchronized(this) { dirtyFlags = 16 }
        }
        // requestRebind asks the base class to schedule executeBindings instead of running it
        // here.
        requestRebind()
    }

    /**
     * Called when an object registered with updateRegistration or updateLiveDataRegistration
     * reports a change; localFieldId is the registration slot and fieldId the reported property
     * id. Returning true tells the base class a rebind is needed, and any unhandled combination
     * returns false.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (layoutId) {
            0 -> {
                if (localFieldId == 0) {
                    val gift = obj as CheckableGift?
                    if (fieldId == 0) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        return true
                    } else if (fieldId == 14) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 2L
                        }
                        return true
                    }
                }
            }
            1 -> {
                if (localFieldId == 0) {
                    val broadcast = obj as SimpleBroadcast?
                    if (fieldId == 0) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 1L
                        }
                        return true
                    } else if (fieldId == 165) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 2L
                        }
                        return true
                    } else if (fieldId == 3) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 4L
                        }
                        return true
                    }
                }
            }
            // The planet layout registers no observable, so no field change is handled for it.
            2 -> return false
            else -> {
                // Slot 0 is the row's Partner (bit 1), slot 1 the selected partner read from the
                // LiveData (bit 2), and slot 2 the LiveData itself (bit 4). Each is acted on only
                // for fieldId 0.
                if (localFieldId != 0) {
                    if (localFieldId != 1) {
                        if (localFieldId != 2) {
                            return false
                        }
                        val data = obj as MutableLiveData<*>?
                        if (fieldId != 0) {
                            return false
                        }
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 4L
                        }
                    } else {
                        val partner = obj as Partner?
                        if (fieldId != 0) {
                            return false
                        }
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 2L
                        }
                    }
                } else {
                    val partner = obj as Partner?
                    if (fieldId != 0) {
                        return false
                    }
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Variable id 76 is accepted by every layout, and the partner layout also takes 149; any other
     * id returns false so the caller knows it was not handled. The value is cast without a check,
     * so passing a model of the wrong type for the layout throws ClassCastException.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var result = true
        when (layoutId) {
            0 -> {
                if (76 == variableId) {
                    setGift(value as CheckableGift?)

                } else
                    result = false
                return result
            }
            1 -> {
                if (76 == variableId) {
                    setBroadcast(value as SimpleBroadcast?)

                } else {
                    result = false
                }
                return result
            }
            2 -> {
                if (76 == variableId) {
                    setPlanet(value as Planet?)

                } else {
                    return false
                }
                return result
            }
            else -> {
                if (76 == variableId) {
                    setPartner(value as Partner?)

                } else if (149 == variableId) {
                    setAlleriaVM(value as AlleriaViewModel?)

                } else {
                    result = false
                }
                return result
            }
        }
    }

    /**
     * updateRegistration moves observation slot 0 from the previous gift to this one, so later
     * property changes on it reach onFieldChange; bit 1 then schedules a full gift rebind.
     */
    private fun setGift(gift: CheckableGift?) {
        updateRegistration(0, gift)
        fourthView = gift
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        // notifyPropertyChanged(76) reports the variable change to property-change listeners on
        // this binding.
        notifyPropertyChanged(76)
        requestRebind()
    }

    private fun setBroadcast(broadcast: SimpleBroadcast?) {
        updateRegistration(0, broadcast)
        secondView = broadcast
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(76)
        requestRebind()
    }

    /**
     * This setter registers nothing, so changes inside the Planet show up only when it is set
     * again or the binding is invalidated.
     */
    private fun setPlanet(planet: Planet?) {
        firstView = planet
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(76)
        requestRebind()
    }

    private fun setPartner(partner: Partner?) {
        updateRegistration(0, partner)
        secondView = partner
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(76)
        requestRebind()
    }

    /**
     * Bit 8 lies outside the partner-only mask 17. A new view model therefore refreshes the
     * enabled state and tint (mask 31) but not the partner's name, date or icons.
     */
    private fun setAlleriaVM(vm: AlleriaViewModel?) {
        thirdView = vm
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(149)
        requestRebind()
    }

    /**
     * Every branch copies dirtyFlags and clears it under the lock first. Changes that arrive while
     * views are being written then set fresh bits and trigger another pass instead of being lost.
     */
    public override fun executeBindings() {
        when (layoutId) {
            0 -> {
                val flags: Long
                synchronized(this) {
                    flags = this.dirtyFlags
                    dirtyFlags = 0L
                }
                val checkableGift = fourthView as CheckableGift?
                val longValue = flags and 7L
                var isGiftVisible: Boolean
                var isPriceVisible: Boolean
                var isSelectedForGiftMainVM: Boolean
                var image: String?
                var giftPrice: String?
                var name: String?
                if (longValue != 0L) {
                    if ((flags and 5L) != 0L) {
                        val gift: GiftInfo? = checkableGift?.gift
                        val category: String?
                        if (gift != null) {
                            image = gift.image
                            name = gift.name
                            category = gift.category
                            giftPrice = gift.giftPrice
                        } else {
                            giftPrice = null
                            image = null
                            category = null
                            name = null
                        }
                        // When category equals "6", the price goes to the alternate text view and
                        // the subtitle is hidden. Any other category, including null, does the
                        // reverse.
                        isGiftVisible = "6" == category
                        isPriceVisible = !isGiftVisible
                    } else {
                        giftPrice = null
                        image = null
                        isGiftVisible = false
                        isPriceVisible = false
                        name = null
                    }
                    // A null gift counts as unchecked.
                    isSelectedForGiftMainVM = checkableGift?.checked ?: false
                } else {
                    name = null
                    giftPrice = null
                    isSelectedForGiftMainVM = false
                    isGiftVisible = false
                    isPriceVisible = false
                    image = null
                }
                if (longValue != 0L) {
                    (firstView as RatioSizeLinearLayout).isSelected = isSelectedForGiftMainVM
                    BindingAdapters.setVisible(secondView as View, isSelectedForGiftMainVM)
                }
                if ((flags and 5L) != 0L) {
                    BindingAdapters.loadImage(imageView, image, false, null, 0, 0.0f, null)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, name)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, giftPrice)
                    BindingAdapters.setVisible(subtitleView, isPriceVisible)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(thirdView as AppCompatTextView, giftPrice)
                    BindingAdapters.setVisible(thirdView as AppCompatTextView, isGiftVisible)
                }
            }
            1 -> {
                val j3: Long
                synchronized(this) {
                    j3 = this.dirtyFlags
                    dirtyFlags = 0L
                }
                var j = j3
                val simpleBroadcast = secondView as SimpleBroadcast?
                var bookString: String?
                var title: String?
                var coverImage: String?
                var time3: String?
                var bookingPrice: String?
                var isEnableBook: Boolean
                // Mask 15 is any broadcast bit. Mask 9 (bit 1 or full bit 8) covers cover, time
                // and price; 11 adds bit 2 for the title; 13 adds bit 4 for the button. Example: a
                // fieldId 3 change leaves j = 4, so only the 13 check passes and only the button
                // is rewritten.
                if ((j and 15L) != 0L) {
                    if ((j and 9L) != 0L) {
                        val scheduledTime: Long
                        val duration: Int
                        val price: Int
                        if (simpleBroadcast != null) {
                            coverImage = simpleBroadcast.coverImage
                            scheduledTime = simpleBroadcast.scheduledTime
                            price = simpleBroadcast.price
                            duration = simpleBroadcast.duration
                        } else {
                            coverImage = null
                            scheduledTime = 0L
                            duration = 0
                            price = 0
                        }
                        // scheduledTime is multiplied by 1000 because Date expects milliseconds,
                        // which makes it epoch seconds. A null broadcast gives 0, the epoch start.
                        val j4 = 1000L * scheduledTime
                        val resources = titleView.resources
                        resources.getQuantityString(R.plurals.credit_count, price, price)
                        val resources2 = titleView.resources
                        val credit2 = resources2.getQuantityString(R.plurals.credit_count, price, price)
                        // duration is in seconds. For 5400, hours = 1 and minutes = 1800 / 60 =
                        // 30, so the text is "1h 30m"; String.format uses the default locale.
                        val seconds = duration.toLong()
                        val hours = (seconds / 3600).toInt()
                        val minutes = (seconds % 3600 / 60).toInt()
                        val tripLen = String.format("%dh %02dm", hours, minutes)
                        val date = Date(j4)
                        // The date is formatted in the device's default locale and time zone.
                        time3 = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)
                        // The pluralised credit text and the duration are joined around " / " and
                        // shown in titleView, while the schedule time goes to subtitleView and the
                        // title to thirdView.
                        bookingPrice = StringUtils.concat(credit2 + " / ", tripLen)
                    } else {
                        time3 = null
                        bookingPrice = null
                        coverImage = null
                    }
                    if ((j and 11L) != 0L && simpleBroadcast != null) {
                        title = simpleBroadcast.title
                    } else {
                        title = null
                    }
                    if ((j and 13L) != 0L) {
                        // A null broadcast counts as status 0. Status 1 shows the booked label and
                        // disables the button, and status 0 shows book-now and enables it. Any
                        // other value, for example 2, shows book-now but leaves the button
                        // disabled.
                        val bookStatus = simpleBroadcast?.bookStatus ?: 0
                        val isBooked = bookStatus == 1
                        isEnableBook = bookStatus == 0
                        j = j or (if (isBooked) 32L else 16L)
                        val appCompatButton2 = firstView as AppCompatButton
                        bookString = appCompatButton2.resources.getString(
                            if (isBooked) R.string.booked else R.string.book_now
                        )
                    } else {
                        bookString = null
                        isEnableBook = false
                    }
                } else {
                    bookingPrice = null
                    time3 = null
                    title = null
                    bookString = null
                    isEnableBook = false
                    coverImage = null
                }
                if ((j and 13L) != 0L) {
                    (firstView as AppCompatButton).isEnabled = isEnableBook
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(firstView as AppCompatButton, bookString)
                }
                if ((j and 9L) != 0L) {
                    ImageUtils.run { (imageView as ImageFilterView).loadImage(coverImage, 135.0f, 155.0f, null, null) }
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, bookingPrice)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, time3)
                }
                if ((j and 11L) != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(thirdView as AppCompatTextView, title)
                }
            }
            2 -> {
                val j3: Long
                synchronized(this) {
                    j3 = this.dirtyFlags
                    dirtyFlags = 0L
                }
                // The planet layout has a single mask, 3 (setter bit 1 or full bit 2), so any
                // change rewrites every view.
                val planet = firstView as Planet?
                val changed = j3 and 3L
                var ptSign: String?
                var ptName: String?
                var planetName: String?
                var sign: String?
                var degreeText: String?
                var houseText: String?
                if (changed != 0L) {
                    val fullDegree: String?
                    val house: Int
                    if (planet != null) {
                        ptSign = planet.ptSign
                        ptName = planet.ptName
                        fullDegree = planet.fullDegree
                        planetName = planet.name
                        sign = planet.sign
                        house = planet.house
                    } else {
                        ptSign = null
                        ptName = null
                        fullDegree = null
                        planetName = null
                        sign = null
                        house = 0
                    }
                    // The degree text is fullDegree followed by a degree sign, and the house is
                    // shown as its plain number. A null planet yields house "0".
                    degreeText = StringUtils.concat(fullDegree, "\u00b0")
                    houseText = house.toString()
                } else {
                    degreeText = null
                    ptSign = null
                    ptName = null
                    houseText = null
                    planetName = null
                    sign = null
                }
                if (changed != 0L) {
                    DrawableUtils.setIconByName(imageView, planetName, null)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, ptName)
                    val signView = fourthView as AppCompatImageView
                    // Sign icons are SVG assets under starsign, named by the lower-cased sign:
                    // "Leo" gives starsign/leo.svg. For a null or empty sign the load is skipped
                    // and the view keeps its current image.
                    if (!sign.isNullOrEmpty()) {
                        with(ImageUtils) { signView.loadImage("file:///android_asset/starsign/${sign.lowercase()}.svg", null, 30f) }
                    }
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, ptSign)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(thirdView as AppCompatTextView, houseText)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(secondView as AppCompatTextView, degreeText)
                }
            }
            else -> {
                val j3: Long
                synchronized(this) {
                    j3 = this.dirtyFlags
                    dirtyFlags = 0L
                }
                var j = j3
                // Bits: 1 is the row Partner, 2 the selected partner object, 4 the selectedPartner
                // LiveData, 8 the view model and 16 a full refresh. Mask 31 drives the enabled
                // state and tint; mask 17 drives only the partner's own texts and icons.
                val partner = secondView as Partner?
                val alleriaViewModel = thirdView as AlleriaViewModel?
                val longValue2 = j and 31L
                var isEnablePartnerVisible: Boolean
                var birthDate: String?
                var signNameIcon: String?
                var partnerName: String?
                var isEnablePartner: Boolean
                if (longValue2 != 0L) {
                    val partnerFlags = j and 17L
                    if (partnerFlags != 0L) {
                        val dateOfBirth: Long
                        if (partner != null) {
                            signNameIcon = partner.signNameIcon
                            partnerName = partner.name
                            dateOfBirth = partner.dateOfBirth
                        } else {
                            dateOfBirth = 0L
                            signNameIcon = null
                            partnerName = null
                        }
                        // dateOfBirth is treated as epoch seconds and formatted as day/month/year
                        // in the default locale. A null partner gives the epoch start date.
                        val j5 = 1000L * dateOfBirth
                        val date = java.util.Date(j5)
                        birthDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
                    } else {
                        birthDate = null
                        signNameIcon = null
                        partnerName = null
                    }
                    val partnerId = partner?.partnerId
                    // The LiveData is registered in slot 2 on every pass, so swapping view models
                    // moves observation to the new LiveData. A null view model clears the slot.
                    val selectedPartner: LiveData<*>? = alleriaViewModel?.selectedPartner
                    updateLiveDataRegistration(2, selectedPartner)
                    // imageView is hidden when partnerId equals "-1". This value is computed only
                    // under mask 17 and is applied only under that same mask.
                    isEnablePartnerVisible = if (partnerFlags != 0L) !TextUtils.equals("-1", partnerId) else false
                    // The selected partner held by the LiveData is registered in slot 1, so
                    // property changes on it set bit 2 and re-run the comparison below.
                    val mainPartner: CreateUserRequest? = selectedPartner?.value as Partner?
                    updateRegistration(1, mainPartner)
                    // TextUtils.equals treats two nulls as equal, so with nothing selected and a
                    // row without an id the card counts as selected. Example: selected id "a" and
                    // row id "b" give an enabled card with purple tint; equal ids give a disabled
                    // card with grey tint.
                    val samePartner = TextUtils.equals(mainPartner?.partnerId, partnerId)
                    isEnablePartner = !samePartner
                    j = j or (if (!samePartner) 64L else 32L)
                } else {
                    isEnablePartnerVisible = false
                    partnerName = null
                    isEnablePartner = false
                    birthDate = null
                    signNameIcon = null
                }
                val colorFlags = j and 31L
                val backgroundTintColor: Int
                if (colorFlags != 0L) {
                    j = j or (if (isEnablePartner) 256L else 128L)
                    backgroundTintColor = getColorFromResource(
                        firstView as ConstraintLayout,
                        if (isEnablePartner) R.color.c_purple_medium else R.color.c_grey_dark
                    )
                } else {
                    backgroundTintColor = 0
                    isEnablePartner = false
                }
                if ((j and 31L) != 0L) {
                    (firstView as ConstraintLayout).isEnabled = isEnablePartner
                    // backgroundTintList on View needs API 21, so older devices keep the layout's
                    // own background.
                    if (Build.VERSION.SDK_INT >= 21) {
                        (firstView as ConstraintLayout).backgroundTintList = ColorStateList.valueOf(backgroundTintColor)
                    }
                }
                if ((j and 17L) != 0L) {
                    BindingAdapters.setVisible(imageView, isEnablePartnerVisible)
                    BindingAdapters.loadImage(fourthView as AppCompatImageView, signNameIcon, false, null, 0, 0.0f, null)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, partnerName)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, birthDate)
                }
            }
        }
    }

    companion object {
        /**
         * Number of observable slots handed to the superclass constructor, computed here because
         * it is needed before init runs. It is none for planet, three for partner (partner,
         * selected partner, LiveData) and one for gift and broadcast.
         */
        private fun localFieldCount(layoutId: Int): Int = when (layoutId) {
            2 -> 0
            3 -> 3
            else -> 1
        }
    }
}
