/*
 * One ViewDataBinding class serves several small layouts, picked by the integer in variant, which
 * every override switches on. A caller passes a model through setVariable under id 76. It lands in
 * data, sets dirty bit 1 and schedules a rebind. executeBindings later copies and clears
 * mDirtyFlags and pushes only the parts whose bits are set into boundView. invalidateAll and
 * onFieldChange feed the same bit field: the first sets a variant's full-rebind bit, the second
 * ORs in a bit when an observed object reports a change. Outside the third constructor, every read
 * and write of mDirtyFlags happens inside synchronized(this), so setters and the binding pass
 * share one lock.
 */
package app.databinding

import app.challenge.ui.StringUtils

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.profile.ui.UserSession
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.entities.CheckableLong
import com.dormeren.app.ui.location.entity.LocationState
import com.dormeren.app.ui.post.entity.ChildCommentSeeMore
import com.dormeren.app.ui.post.entity.HashTag
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.ui.alleria.entity.UserLocation
import com.luck.picture.lib.photoview.PhotoView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MultiVariantBinding : ViewDataBinding {
    // selects which of the small layouts this binding serves
    @JvmField
    var variant: Int

    /**
     * The one view the active variant writes to. executeBindings casts it to AppCompatTextView,
     * PhotoView or FrameLayout according to variant, so a view of another type throws
     * ClassCastException during the binding pass.
     */
    @JvmField
    val boundView: View

    // data
    @JvmField
    var data: Any?

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        photoTitle: View,
        variant: Int
    ) : super(bindingComponent, root, 0) {
        // The third argument to super is the local field count, the number of observable slots
        // updateRegistration may use. This constructor reserves none and leaves data empty until
        // setVariable.
        this.variant = variant
        boundView = photoTitle
        data = null
    }

    /**
     * Same wiring as the first constructor, but with one local-field slot, so slot 0 exists for a
     * registered model; the caller picks the variant.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        tagTitle: AppCompatTextView,
        mVariant: Int
    ) : super(bindingComponent, root, 1) {
        variant = mVariant
        boundView = tagTitle
        data = null
    }

    /**
     * Builds the avatar layout as variant 4 with three local-field slots, matching the three ids
     * 0, 1 and 2 that onFieldChange handles for that variant.
     */
    constructor(root: View) : super(null, root, 3) {
        variant = 4
        // mapBindings scans root for the two tagged views of this layout; index 0 is the
        // FrameLayout and index 1 the ImageFilterView.
        val views: Array<Any> = mapBindings(null, root, 2, null, null)
        boundView = views[0] as FrameLayout
        // Starting with every bit set forces the first c() pass to apply all bindings; invalidateAll() then
        // resets the flags to the variant's own initial mask.
        mDirtyFlags = -1L
        (boundView as FrameLayout).setTag(null)
        // For variant 4, data holds the avatar view rather than a model; setVariable never
        // overwrites it for that variant, and executeBindings reads it back as an ImageFilterView.
        data = views[1] as ImageFilterView
        (data as ImageFilterView).setTag(null)
        // Ties this binding to root so it can later be looked up from that view.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Every variant accepts only variable id 76 and returns false for any other id, so the caller
     * can tell the variable was not taken. On a match the value goes into data, bit 1 is ORed in
     * under the lock, listeners to property 76 are notified and requestRebind schedules
     * executeBindings.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variant) {
            0 -> {
                if (76 == variableId) {
                    // Registering the model in slot 0 replaces any earlier registration there, so
                    // later property changes on it reach onFieldChange as local field 0.
                    val seeMore = variable as ChildCommentSeeMore?
                    updateRegistration(0, seeMore)
                    data = seeMore
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1
                    }
                    notifyPropertyChanged(76)
                    requestRebind()
                    return true
                }
                return false
            }

            1 -> {
                if (76 == variableId) {
                    // No registration here, so only a new setVariable call or invalidateAll
                    // reloads the photo.
                    val photo = variable as String?
                    data = photo
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1
                    }
                    notifyPropertyChanged(76)
                    requestRebind()
                    return true
                }
                return false
            }

            2 -> {
                if (76 == variableId) {
                    val seeMore = variable as MenuItem?
                    updateRegistration(0, seeMore)
                    data = seeMore
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1

                    }
                    notifyPropertyChanged(76)
                    requestRebind()
                    return true
                }

                return false
            }

            3 -> {
                if (76 == variableId) {
                    // The tag is not registered for observation, so onFieldChange returns false
                    // for this variant and the title changes only after setVariable or
                    // invalidateAll.
                    val tag = variable as HashTag?
                    data = tag
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1
                    }
                    notifyPropertyChanged(76)
                    requestRebind()
                    return true
                }
                return false
            }


            4 -> {
                // Returns true without storing the Partner or setting a dirty bit, so data keeps
                // the avatar view from the third constructor.
                if (76 == variableId) {
                    val partner = variable as Partner?
                    return true
                }
                return false
            }

            5 -> {
                if (76 == variableId) {
                    // UserLocation here and LocationState in the next branch are stored
                    // unobserved, like the String and HashTag variants.
                    val userLocation = variable as UserLocation?
                    data = userLocation
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1
                    }
                    notifyPropertyChanged(76)
                    requestRebind()
                    return true
                }
                return false
            }

            6 -> {
                if (76 == variableId) {
                    val locationState = variable as LocationState?
                    data = locationState
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1
                    }
                    notifyPropertyChanged(76)
                    requestRebind()
                    return true
                }
                return false
            }

            else -> {
                if (76 == variableId) {
                    // Any variant number outside 0 to 6 lands here and binds a CheckableLong,
                    // registered in slot 0 like variants 0 and 2.
                    val checkableLong = variable as CheckableLong?
                    updateRegistration(0, checkableLong)
                    data = checkableLong
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1

                    }
                    notifyPropertyChanged(76)
                    requestRebind()
                    return true
                }
                return false
            }
        }
    }




    /**
     * Each branch first copies mDirtyFlags and zeroes it under the lock, so a bit set by another
     * thread during the pass stays set for the next pass instead of being wiped afterwards. It
     * then tests masks against that copy and touches only the views whose bits are present.
     */
    override fun executeBindings() {
        when (variant) {
            0 -> {
                var flag: Long
                synchronized(this) {
                    flag = mDirtyFlags
                    mDirtyFlags = 0
                }
                val seeMore = data as ChildCommentSeeMore?
                val seeMoreDirty: Long = flag and 7L
                // Mask 7 joins bit 1 (new model or its field 0), bit 2 (field 62) and bit 4
                // (invalidateAll). For example, flags 2 give seeMoreDirty 2, and a null model
                // passes false because haveMore falls back to it.
                val haveMore = if (seeMoreDirty != 0L && seeMore != null) seeMore.hasMore else false
                if (seeMoreDirty != 0L) {
                    BindingAdapters.setVisible(boundView as AppCompatTextView, haveMore)
                }
                return
            }

            1 -> {
                var flag1: Long
                synchronized(this) {
                    flag1 = mDirtyFlags
                    mDirtyFlags = 0
                }
                val photo = data as String?
                if (flag1 and 3L != 0L) {
                    // Bit 1 from setVariable and bit 2 from invalidateAll both reload; a null URL
                    // is handed to loadImage as it is.
                    BindingAdapters.loadImage(
                        boundView as PhotoView,
                        photo,
                        false,
                        null,
                        0,
                        0.0f,
                        null
                    )
                }
                return
            }

            2 -> {
                var flag2: Long
                synchronized(this) {
                    flag2 = mDirtyFlags
                    mDirtyFlags = 0
                }
                val text: String?
                val menuItem = data as MenuItem?
                val colorDef: Int
                val flag3: Long
                val noColor: Boolean
                // Mask 3 covers bit 1 (setVariable or field 0 of the MenuItem) and bit 2
                // (invalidateAll).
                if (flag2 and 3L != 0L) {
                    text = menuItem?.text
                    val colorRes = menuItem?.colorRes
                    noColor = colorRes == null
                    if (flag2 and 3L != 0L) {
                        // Bit 8 marks the null-colorRes case and bit 4 the case with a color;
                        // colorAttr1 below reads bit 8 back.
                        flag2 = if (noColor) flag2 or 8 else flag2 or 4
                    }
                    // Example: a MenuItem with null colorRes sets bit 8, so colorAttr1 and then
                    // colorAttr become R.color.white. With colorRes set, colorDef takes
                    // colorRes.toInt() and colorAttr uses it. A null MenuItem also yields null
                    // colorRes, so white, along with null text.
                    if (noColor) {
                        flag3 = flag2
                        colorDef = R.color.white
                    } else {
                        colorDef = colorRes!!.toInt()
                        flag3 = flag2
                    }
                } else {
                    colorDef = 0
                    noColor = false
                    text = null
                    flag3 = flag2
                }
                val colorAttr: Int
                val colorAttr1 = if (flag3 and 8 != 0L) R.color.white else 0
                val textDirty = flag3 and 3L
                if (textDirty != 0L) {
                    colorAttr = if (noColor) colorAttr1 else colorDef
                } else {
                    colorAttr = 0
                }
                if (textDirty != 0L) {
                    // setTextColor receives a color resource id, not a resolved color value.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(boundView as AppCompatTextView, text)
                    BindingAdapters.setTextColor(boundView as AppCompatTextView, colorAttr)
                }
                return
            }

            3 -> {
                var flag3: Long
                synchronized(this) {
                    flag3 = mDirtyFlags
                    mDirtyFlags = 0
                }
                val title: String?
                val tag = data as HashTag?
                if (flag3 and 3L != 0L) {
                    // A null tag passes a null name to StringUtils.concat along with the "#"
                    // prefix.
                    title = StringUtils.concat("#", tag?.name)
                } else {
                    title = null
                }
                if (flag3 and 3L != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(boundView as AppCompatTextView, title)
                }
                return
            }


            4 -> {
                var flag4: Long
                synchronized(this) {
                    flag4 = mDirtyFlags
                    mDirtyFlags = 0
                }
                // Mask 14 covers bit 2 for the user profile, bit 4 for the current-user LiveData
                // and bit 8 from invalidateAll(); bit 1 for the Partner alone does not reload the avatar.
                val key = flag4 and 14L
                var avatarUrl: String? = null
                if (key != 0L) {
                    val userProfile: LiveData<*>? = UserSession.userLiveData
                    // C observes UserSession.userLiveData under local field 2 and D observes the
                    // profile under local field 1, so a new user or a changed profile marks the
                    // avatar dirty again through q().
                    updateLiveDataRegistration(2, userProfile)
                    // The LiveData's current value is cast to ProfileUser, so a value of another
                    // type throws ClassCastException; a null value leaves avatarUrl null.
                    val baseUser: BaseUser? = userProfile?.value as ProfileUser?
                    updateRegistration(1, baseUser)
                    if (baseUser != null) avatarUrl = baseUser.reachableAvatar
                }
                if (key != 0L) {
                    // data is the ImageFilterView stored by the third constructor; c_green_light
                    // is resolved to a color int through that view.
                    val avatarView = data as ImageFilterView
                    BindingAdapters.loadImage(
                        avatarView,
                        avatarUrl,
                        false,
                        null,
                        0,
                        1.0f,
                        ViewDataBinding.getColorFromResource(avatarView, R.color.c_green_light)
                    )
                }
                return
            }

            5 -> {
                val flag5: Long
                val name2: String?
                synchronized(this) {
                    flag5 = mDirtyFlags
                    mDirtyFlags = 0
                }
                val userLocation = data as UserLocation?
                if (flag5 and 3L != 0L) {
                    // Bit 1 from setVariable or bit 2 from invalidateAll refreshes the name; a
                    // null UserLocation writes null text.
                    name2 =  userLocation?.name
                } else {
                    name2 = null
                }
                if (flag5 and 3L != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(boundView as AppCompatTextView, name2)
                }
                return
            }


            6 -> {
                val flag5: Long
                synchronized(this) {
                    flag5 = mDirtyFlags
                    mDirtyFlags = 0
                }
                val locationState = data as LocationState?
                val name3: String?
                if (flag5 and 3L != 0L) {
                    // Same masking as variant 5; only the model type differs.
                    name3 = locationState?.name
                } else {
                    name3 = null
                }
                if (flag5 and 3L != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(boundView as AppCompatTextView, name3)
                }
                return
            }

            else -> {
                var flag5: Long
                synchronized(this) {
                    flag5 = mDirtyFlags
                    mDirtyFlags = 0
                }
                val checkableLong = data as CheckableLong?
                var dateTimeText: String? = null
                var isChecked = false
                var colorAttr = 0
                // Mask 7 joins bit 1 (new model or field 0), bit 2 (field 14) and bit 4
                // (invalidateAll).
                if (flag5 and 7L != 0L) {
                    // The time text skips bit 2, so a change of field 14 alone only retints the
                    // background.
                    if (flag5 and 5L != 0L) {
                        // value is taken as seconds: 3600 becomes 3,600,000 ms, formatted as HH:mm
                        // in the default time zone. A null model gives 0 and so the epoch's local
                        // time.
                        val millis = (checkableLong?.value ?: 0) * 1000L
                        val date = Date(millis)
                        val f = SimpleDateFormat("HH:mm", Locale.getDefault())
                        dateTimeText = f.format(date)
                    }
                    if (checkableLong != null) {
                        isChecked = checkableLong.checked
                    }
                    if (flag5 and 7L != 0L) {
                        flag5 = if (isChecked) {
                            flag5 or (16L)
                        } else {
                            flag5 or (8L)
                        }
                    }
                    // Checked picks c_green_main; unchecked or a null model picks c_green_2,
                    // resolved to a color int through the view.
                    colorAttr = ViewDataBinding.getColorFromResource(boundView as AppCompatTextView, if (isChecked) R.color.c_green_main else R.color.c_green_2)
                }
                // background tint is only applied on API 21+
                if (flag5 and 7L != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
                    (boundView as AppCompatTextView).setBackgroundTintList(ColorStateList.valueOf(colorAttr))
                }
                // Text is written only for bits 1 and 4, the same mask under which dateTimeText
                // was computed, so a field-14 pass never overwrites it with the null default.
                if (flag5 and 5L != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(boundView as AppCompatTextView, dateTimeText)
                }
                return
            }
        }
    }


    /**
     * True while any dirty bit is pending, including bits ORed in by onFieldChange that no pass
     * has consumed yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Each variant sets just the bit its c() treats as a full rebind (2, 4 or 8) and then
     * schedules a pass with requestRebind().
     */
    override fun invalidateAll() {
        when (variant) {
            0 -> {
                synchronized(this) {
                    // Plain assignment, not OR, so pending bits are replaced; bit 4 alone still
                    // passes variant 0's mask 7, so nothing is skipped.
                    mDirtyFlags = 4
                }
                requestRebind()
                return
            }

            1 -> {
                synchronized(this) {
                    mDirtyFlags = 2
                }
                requestRebind()
                return
            }

            2 -> {
                synchronized(this) {
                    mDirtyFlags = 2
                }
                requestRebind()
                return
            }

            4 -> {
                synchronized(this) {
                    // Bit 8 is the only bit in mask 14 that does not come from an observed object.
                    mDirtyFlags = 8
                }
                requestRebind()
                return
            }


            3 -> {
                synchronized(this) {
                    mDirtyFlags = 2
                }
                requestRebind()
                return
            }

            // Variants 5 and 6 share one branch because both test mask 3.
            5, 6 -> {
                synchronized(this) {
                    mDirtyFlags = 2
                }
                requestRebind()
                return
            }

            else -> {
                synchronized(this) {
                    // Bit 4 passes both mask 7 and mask 5, so the tint and the time text are both
                    // redone.
                    mDirtyFlags = 4
                }
                requestRebind()
                return
            }
        }
    }

    /**
     * Called when a registered object reports a change. localFieldId is the slot given to
     * updateRegistration or updateLiveDataRegistration, and fieldId is the property id. Returning
     * true makes ViewDataBinding schedule a rebind; false ignores the change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (variant) {
            0 -> {
                if (localFieldId != 0) return false
                val seeMore = `object` as ChildCommentSeeMore?
                when (fieldId) {
                    // fieldId 0 means the whole object changed and maps to bit 1; 62 maps to bit
                    // 2, and both lie inside mask 7.
                    0 -> {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 1
                        }
                        return true
                    }

                    62 -> {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 2
                        }
                        return true
                    }

                    else -> return false
                }
            }

            // Variants 1, 3, 5 and 6 register nothing, so no slot reports to them and they always
            // return false.
            1 -> {
                return false
            }

            2 -> {
                if (localFieldId != 0) return false
                val text = `object` as MenuItem?
                when (fieldId) {
                    0 -> {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 1
                        }
                        return true
                    }

                    else -> return false
                }
            }

            3 -> {
                return false
            }

            4 -> {
                var partner: Partner?
                var userSubjectProfile: ProfileUser?
                var observable: MutableLiveData<*>?
                when (localFieldId) {
                    0 -> {
                        partner = `object` as Partner?
                        when (fieldId) {
                            0 -> {
                                synchronized(this) {
                                    mDirtyFlags = mDirtyFlags or 1
                                }
                                return true
                            }

                            else -> return false
                        }
                    }

                    // The ProfileUser in slot 1 and the LiveData in slot 2 map to bits 2 and 4,
                    // both inside mask 14, so either one reloads the avatar.
                    1 -> {
                        userSubjectProfile = `object` as ProfileUser?
                        when (fieldId) {
                            0 -> {
                                synchronized(this) {
                                    mDirtyFlags = mDirtyFlags or 2
                                }
                                return true
                            }

                            else -> return false
                        }
                    }

                    2 -> {
                        observable = `object` as MutableLiveData<*>?
                        when (fieldId) {
                            0 -> {
                                synchronized(this) {
                                    mDirtyFlags = mDirtyFlags or 4
                                }
                                return true
                            }

                            else -> return false
                        }
                    }

                    else -> return false
                }
            }

            5 -> {
                return false
            }

            6 -> {
                return false
            }

            else -> {
                if (localFieldId != 0) return false
                val checkableLong = `object` as CheckableLong?
                when (fieldId) {
                    0 -> {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 1
                        }
                        return true
                    }

                    // Field 14 maps to bit 2, which redoes the tint but not the time text.
                    14 -> {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 2
                        }
                        return true
                    }

                    else -> return false
                }
            }
        }
    }




    // dirty flag
    @JvmField
    var mDirtyFlags: Long = 0
}
