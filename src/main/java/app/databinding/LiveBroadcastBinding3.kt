/*
 * Drives one of two layouts from a single binding class, chosen by the constructor's variant.
 * Variant 1 binds a broadcast card from a SimpleBroadcast and its host; any other value binds a
 * time-picker panel from a button label, a subtitle string and a time listener. Setters store the
 * value, OR a bit into dirtyFlags and call requestRebind. executeBindings later takes the flags,
 * zeroes them under the lock and pushes to the views only the values whose bits are set. Views are
 * looked up once in init, which ends with invalidateAll so the first pass sees bit 0x8, which
 * every mask in executeBindings includes.
 */
package app.databinding

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.media2.ImageUtils
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.profile.entity.SimpleUser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Binds one of two layouts: variant 1 is the broadcast card, any other value the time picker dialog
class LiveBroadcastBinding3(variant: Int, root: View)
  : ViewDataBinding(null, root, if (variant == 1) 2 else 0) {
    /**
     * Normalized to 0 or 1, so every when(variant) below takes either the dialog branch (0) or the
     * card branch. The superclass gets two observable slots only for the card, which registers the
     * broadcast in slot 0 and its host in slot 1.
     */
    var variant: Int = if (variant == 1) 1 else 0
    /**
     * The same fields hold different widgets per variant: primaryView is the host avatar on the
     * card and the button on the dialog, and secondaryView is the card's root layout or the
     * dialog's TimePicker.
     */
    val primaryView: View
    val secondaryView: ViewGroup
    val containerLayout: LinearLayout
    /**
     * On the card this holds the cover ImageFilterView; on the dialog it holds the subtitle String
     * given to setVariable.
     */
    var subtitleView: Any? = null
    val extraView: View
    val textView: AppCompatTextView
    /**
     * On the card this holds the username text view; on the dialog it holds the button label
     * String.
     */
    var titleView: Any? = null
    /**
     * Bits 0x1, 0x2 and 0x4 mark single variables, with meanings that differ per variant (see
     * setVariable and onFieldChange), and 0x8 marks a full refresh. The initial -1 is replaced by
     * invalidateAll at the end of init.
     */
    var dirtyFlags: Long = -1L
    /**
     * Holds the time listener on the dialog and the SimpleBroadcast on the card.
     */
    var data: Any? = null

    override fun executeBindings() {
        when (variant) {
            0 -> {
                var localDirtyFlags: Long
                // Copying and clearing under the lock means a setter that runs during the bind ORs
                // its bit into the fresh zero and gets another pass, rather than being wiped.
                synchronized(this) {
                    localDirtyFlags = dirtyFlags
                    dirtyFlags = 0L
                }
                val buttonText = titleView as String?
                val subtitle = subtitleView as String?
                val timeChangedListener = data as TimePicker.OnTimeChangedListener?
                val subtitleFlags = localDirtyFlags and 0xaL
                val tintColor: Int
                val showSubtitle: Boolean
                if (subtitleFlags != 0L) {
                    val subtitleEmpty = TextUtils.isEmpty(subtitle)
                    if (subtitleFlags != 0L) {
                        if (subtitleEmpty) {
                            localDirtyFlags = localDirtyFlags or 0x20L
                        } else {
                            localDirtyFlags = localDirtyFlags or 0x10L
                        }
                    }
                    // A null or empty subtitle gives c_green_dark and hides the divider and the
                    // subtitle text. Any text gives c_purple_dark and shows both.
                    tintColor = ViewDataBinding.getColorFromResource(containerLayout,
                        if (subtitleEmpty) R.color.c_green_dark else R.color.c_purple_dark)
                    showSubtitle = !subtitleEmpty
                } else {
                    tintColor = 0
                    showSubtitle = false
                }
                val listenerFlags = localDirtyFlags and 0xcL
                // 0x9 is the button label bit 0x1 or the refresh bit.
                if (localDirtyFlags and 0x9L != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryView as AppCompatButton,
                        buttonText)
                }
                if (localDirtyFlags and 0xaL != 0L) {
                    // View.backgroundTintList exists only from API 21, so older devices keep the
                    // layout's own background.
                    if (ViewDataBinding.getBuildSdkInt() >= 21) {
                        containerLayout.backgroundTintList = ColorStateList.valueOf(tintColor)
                    }
                    BindingAdapters.setVisible(extraView, showSubtitle)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, subtitle)
                    BindingAdapters.setVisible(textView, showSubtitle)
                }
                // 0xc is the listener bit 0x4 or the refresh bit.
                if (listenerFlags != 0L)
                    (secondaryView as TimePicker).setOnTimeChangedListener(timeChangedListener)
            }
            else -> {
                var localDirtyFlags: Long
                synchronized(this) {
                    localDirtyFlags = dirtyFlags
                    dirtyFlags = 0L
                }
                // Which broadcast fields are read depends on the bits. 0x1 (broadcast replaced)
                // refreshes everything, 0x2 (host changed) refreshes only the host name and
                // avatar, and 0x4 refreshes only the title.
                val broadcast = data as SimpleBroadcast?
                var notLive = false
                var scheduleText: String?
                var isLive: Boolean
                var reachableAvatar: String?
                var coverImage: String?
                var title: String?
                var username: String?

                if (localDirtyFlags and 0xfL != 0L) {
                    if (localDirtyFlags and 0x9L != 0L) {
                        val liveState: Int
                        val scheduledTime: Long
                        if (broadcast != null) {
                            liveState = broadcast.liveState
                            coverImage = broadcast.coverImage
                            scheduledTime = broadcast.scheduledTime
                        } else {
                            scheduledTime = 0L
                            liveState = 0
                            coverImage = null
                        }
                        // Only liveState 1 counts as live. It shows the live marker and hides the
                        // schedule text; any other value, including the 0 used for a null
                        // broadcast, does the reverse.
                        notLive = liveState != 1
                        isLive = liveState == 1
                        // scheduledTime is treated as seconds; for example, 90 becomes a Date at
                        // 90000 ms. It is formatted as month, day and 24-hour time in the device
                        // locale, then uppercased.
                        val date = Date(1000 * scheduledTime)
                        scheduleText = SimpleDateFormat("MMM dd HH:mm", Locale.getDefault())
                            .format(date).uppercase(Locale.ROOT)
                    } else {
                        isLive = false
                        scheduleText = null
                        coverImage = null
                    }
                    if (localDirtyFlags and 0xbL != 0L) {
                        val host: BaseUser? = broadcast?.host
                        // Registering the host in slot 1 makes its changes reach onFieldChange as
                        // i = 1, which sets 0x2. A null host leaves the slot empty.
                        updateRegistration(1, host)
                        if (host != null) {
                            username = host.username
                            reachableAvatar = host.reachableAvatar
                        } else {
                            reachableAvatar = null
                            username = null
                        }
                    } else {
                        reachableAvatar = null
                        username = null
                    }
                    title = if (localDirtyFlags and 0xdL != 0L && broadcast != null) broadcast.title else null
                } else {
                    isLive = false
                    username = null
                    scheduleText = null
                    title = null
                    reachableAvatar = null
                    coverImage = null
                }
                // 0xb covers the broadcast, host and refresh bits, the only cases in which the
                // host values above were computed.
                if (localDirtyFlags and 0xbL != 0L) {
                    BindingAdapters.loadImage(
                        primaryView as ImageFilterView,
                        reachableAvatar, false, null, 0, 0.0f, null
                    )
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView as AppCompatTextView, username)
                }
                if (localDirtyFlags and 0x9L != 0L) {
                    ImageUtils.run { (subtitleView as ImageFilterView).loadImage(coverImage, 200f, 308f, null,
                        null) }
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, scheduleText)
                    BindingAdapters.setVisible(textView, notLive)
                    BindingAdapters.setVisible(containerLayout, isLive)
                }
                if (localDirtyFlags and 0xdL != 0L)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(extraView as AppCompatTextView, title)
            }
        }
    }

    /**
     * Only reads the flags and never clears them. Both branches match because the variants share
     * one dirtyFlags field.
     */
    override fun hasPendingBindings() = when (variant) {
        0 -> {
            var localDirtyFlags: Long
            synchronized(this) {
                localDirtyFlags = dirtyFlags
            }
            localDirtyFlags != 0L
        }
        else -> {
            var localDirtyFlags: Long
            synchronized(this) {
                localDirtyFlags = dirtyFlags
            }
            localDirtyFlags != 0L
        }
    }

    /**
     * Sets exactly 0x8, dropping any pending single bits, because 0x8 alone satisfies every mask
     * and the next pass refreshes every view.
     */
    override fun invalidateAll() = when (variant) {
        0 -> {
            synchronized(this) {
                dirtyFlags = 0x8L
            }
            requestRebind()
        }
        else -> {
            synchronized(this) {
                dirtyFlags = 0x8L
            }
            requestRebind()
        }
    }

    /**
     * The dialog observes nothing, so it never reports a change. On the card, slot 0 (the
     * broadcast) maps field 0 to 0x1 and field 165 to 0x4, and slot 1 (the host) maps field 0 to
     * 0x2. A true return tells the framework to schedule a rebind.
     */
    override fun onFieldChange(i: Int, data: Any?, localFieldId: Int): Boolean {
        return when (variant) {
            0 -> false
            else -> {
                when (i) {
                    0 -> {
                        data as SimpleBroadcast?
                        when (localFieldId) {
                            0 -> {
                                synchronized(this) {
                                    dirtyFlags = dirtyFlags or 0x1L
                                }
                            }
                            165 -> {
                                synchronized(this) {
                                    dirtyFlags = dirtyFlags or 0x4L
                                }
                            }
                            else -> return false
                        }
                        true
                    }
                    1 -> {
                        data as SimpleUser?
                        when (localFieldId) {
                            0 -> {
                                synchronized(this) {
                                    dirtyFlags = dirtyFlags or 0x2L
                                }
                            }
                            else -> return false
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Returns false for ids the active variant does not own. Each accepted id stores the value,
     * marks its bit, notifies property observers and requests a rebind; a value of the wrong type
     * throws at the cast.
     */
    override fun setVariable(variableId: Int, data: Any?): Boolean {
        when (variant) {
            0 -> {
                when (variableId) {
                    18 -> {
                        titleView = data as String?
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x1L
                        }
                        notifyPropertyChanged(18)
                        requestRebind()
                        return true
                    }
                    165 -> {
                        subtitleView = data as String?
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x2L
                        }
                        notifyPropertyChanged(165)
                        requestRebind()
                        return true
                    }
                    161 -> {
                        this.data = data as TimePicker.OnTimeChangedListener?
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x4L
                        }
                        notifyPropertyChanged(161)
                        requestRebind()
                        return true
                    }
                }
                return false
            }
            else -> {
                if (76 == variableId) {
                    val broadcast = data as SimpleBroadcast?
                    updateRegistration(0, broadcast)
                    this.data = broadcast
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
                    notifyPropertyChanged(76)
                    requestRebind()
                    return true
                }
                return false
            }
        }
    }

    init {
        when (variant) {
            1 -> {
                // mapBindings collects the card layout's 7 tagged views into an array indexed by
                // binding tag. The casts below rely on those indices matching the layout.
                val views = ViewDataBinding.mapBindings(null, root, 7, null, null)
                primaryView = views[4] as ImageFilterView
                secondaryView = views[0] as ConstraintLayout
                primaryView.setTag(null)
                secondaryView.setTag(null)
                val coverView = views[1] as ImageFilterView
                subtitleView = coverView
                coverView.setTag(null)
                textView = views[2] as AppCompatTextView
                textView.setTag(null)
                containerLayout = views[3] as LinearLayout
                containerLayout.setTag(null)
                val usernameView = views[5] as AppCompatTextView
                titleView = usernameView
                usernameView.setTag(null)
                extraView = views[6] as AppCompatTextView
                extraView.setTag(null)
                // Links the root view to this binding so it can be found from the view later.
                setRootTag(root)
            }
            else -> {
                // The dialog layout has 5 tagged views, indexed the same way.
                val views = ViewDataBinding.mapBindings(null, root, 5, null, null)
                primaryView = views[4] as AppCompatButton
                secondaryView = views[3] as TimePicker
                primaryView.setTag(null)
                containerLayout = views[0] as LinearLayout
                containerLayout.setTag(null)
                extraView = views[1] as View
                extraView.setTag(null)
                textView = views[2] as AppCompatTextView
                textView.setTag(null)
                secondaryView.setTag(null)
                setRootTag(root)
            }
        }
        // Runs last because executeBindings dereferences every view field. It sets 0x8 and
        // schedules the first bind.
        invalidateAll()
    }
}
