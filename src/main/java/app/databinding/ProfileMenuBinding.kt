/*
 * Binds a profile menu layout to a ProfileUser, a NotificationViewModel and an ObservableInt
 * count, showing or hiding menu rows, a badge, a count text and a background view. Setters and
 * observer callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object lock and updates only the views whose inputs changed.
 * Registration slots 0 to 4 map to bits 1, 2, 4, 8 and 16, selectedItem to bit 32 and
 * invalidateAll to bit 64, while bits 128 and above are derived inside a single executeBindings
 * call.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.widgets.ProfileItem
import app.databinding.BindingAdapters
import androidx.lifecycle.LiveData
import app.format.NumberUtils
import app.notification.NotificationViewModel
import app.profile.ui.UserSession

class ProfileMenuBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : ProfileItemsBinding(
    null,
    view,
    bindings[5] as ProfileItem,
    bindings[10] as ProfileItem,
    bindings[24] as ProfileItem,
    bindings[18] as ProfileItem,
    bindings[17] as View,
    bindings[3] as ProfileItem,
    bindings[1] as ProfileItem,
    bindings[4] as ProfileItem,
    bindings[19] as ProfileItem,
    bindings[20] as ConstraintLayout,
    bindings[25] as ProfileItem,
    bindings[14] as ConstraintLayout,
    bindings[13] as ProfileItem,
    bindings[9] as ProfileItem,
    bindings[7] as ProfileItem,
    bindings[23] as ProfileItem,
    bindings[6] as ProfileItem,
    bindings[2] as ProfileItem
) {
    /**
     * Starts with every bit set, but the init block replaces it with 64 through invalidateAll
     * before any binding runs.
     */
    private var mDirtyFlags: Long = -1

    private val mBackgroundView: View = bindings[11] as View
    private val mCountText: AppCompatTextView = bindings[8] as AppCompatTextView

    /**
     * Clears the tags of the bound views before setRootTag registers this binding on the root,
     * then schedules a full first bind.
     */
    init {
        profileItem1.tag = null
        profileItem2.tag = null
        profileItem5.tag = null
        profileItem6.tag = null
        profileItem7.tag = null
        (bindings[0] as LinearLayout).tag = null
        mBackgroundView.tag = null
        mCountText.tag = null
        profileItem11.tag = null
        profileItem12.tag = null
        profileItem14.tag = null
        profileItem15.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * mapBindings fills a 26-slot array from the layout, and views listed in sViewsWithIds land at
     * the indices given there.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 26, null, sViewsWithIds))

    /**
     * Returns false for ids it does not handle, so the caller knows the variable was not applied.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            171 -> setUser(value as ProfileUser?)
            102 -> setSelectedItem(value as NotificationViewModel?)
            170 -> setCount(value as ObservableInt?)
            else -> return false
        }
        return true
    }

    /**
     * The view model is not registered as an observer itself; its pendingReferrals and
     * unreadNotifications LiveData are registered in executeBindings instead, under slots 0 and 1.
     */
    override fun setSelectedItem(value: NotificationViewModel?) {
        selectedItem = value
        synchronized(this) { mDirtyFlags = mDirtyFlags or 32L }
        notifyPropertyChanged(102)
        requestRebind()
    }

    override fun setCount(value: ObservableInt?) {
        // updateRegistration moves the slot-3 observer to the new value, so later set() calls on
        // it reach onFieldChange and mark bit 8.
        updateRegistration(3, value)
        observedCount = value
        synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
        notifyPropertyChanged(170)
        requestRebind()
    }

    override fun setUser(value: ProfileUser?) {
        updateRegistration(2, value)
        user = value
        synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
        notifyPropertyChanged(171)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and zeroing the flags under the lock means a change that arrives while views
        // update sets fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val user = this.user
        val selectedItem = this.selectedItem
        val count = this.observedCount

        var userFlag = false
        var notHealer = 0
        // Mask 68 is the user bit 4 plus the full-invalidate bit 64. For example, asHealer 1 gives
        // userFlag true and adds bits 256 and 2048, while any other value, including a null user
        // read as 0, adds 128 and 4096.
        if (dirtyFlags and 68L != 0L) {
            val asHealer = user?.asHealer ?: 0
            userFlag = asHealer == 1
            notHealer = if (asHealer != 1) 1 else 0
            dirtyFlags = if (userFlag) {
                dirtyFlags or 256
            } else {
                dirtyFlags or 128
            }
            dirtyFlags = if (notHealer != 0) {
                dirtyFlags or 4096
            } else {
                dirtyFlags or 2048
            }
        }

        var pendingIsNull = 0
        var pendingValue: Int? = null
        var showCountText = false
        var countTextValue: String? = null
        // Mask 99 covers bits 1, 2, 32 and 64, so a change to the selected item or to either of
        // its LiveData re-reads it.
        if ((dirtyFlags and 99L) != 0L) {
            if (dirtyFlags and 97L != 0L) {
                val pendingReferrals = selectedItem?.pendingReferrals
                // Re-registering on each pass moves the slot-0 observer onto whatever LiveData the
                // current selectedItem holds, and a null selectedItem registers null.
                updateLiveDataRegistration(0, pendingReferrals)
                pendingValue = pendingReferrals?.value
                if (pendingValue == null) {
                    pendingIsNull = 1
                }
                dirtyFlags = if (pendingIsNull != 0) {
                    dirtyFlags or 1024
                } else {
                    dirtyFlags or 512
                }
            }
            if (dirtyFlags and 98L != 0L) {
                val unreadNotifications = selectedItem?.unreadNotifications
                updateLiveDataRegistration(1, unreadNotifications)
                // safeUnbox turns a null value into 0, so showCountText is false when no count is
                // available.
                val unread = ViewDataBinding.safeUnbox(unreadNotifications?.value)
                countTextValue = NumberUtils.formatBadgeCount(unread)
                showCountText = unread > 0
            }
        }

        // For example, a count of 3 with bit 8 set gives true, and a null count is read as 0 and
        // gives false.
        val showBackground = (dirtyFlags and 72L) != 0L && (count?.get() ?: 0) > 0

        var noUnread = false
        if ((dirtyFlags and 80L) != 0L) {
            // PageLiveData.unreadCount uses registration slot 4, so its changes set bit 16.
            val unreadCount = app.im.PageLiveData.unreadCount
            updateLiveDataRegistration(4, unreadCount)
            noUnread = ViewDataBinding.safeUnbox(unreadCount?.value) < 1
        }

        // A null pending value yields 0, so setBadge always receives a non-null Int.
        val badge = if (dirtyFlags and 97L != 0L && pendingIsNull == 0) pendingValue ?: 0 else 0

        // Creator status only matters for users who are not healers
        var creatorFlag = false
        var showNonHealerItem = false
        // 4224 is 4096 plus 128, and both bits are set only by the asHealer block above, so this
        // runs only for a non-healer user.
        if (dirtyFlags and 4224L != 0L) {
            val asCreator = user?.asCreator ?: 0
            // For example, asHealer 0 and asCreator 1 give creatorFlag true and showNonHealerItem
            // false, so profileItem5 is the only one of the three role rows shown.
            creatorFlag = (dirtyFlags and 128L) != 0L && asCreator == 1
            showNonHealerItem = (dirtyFlags and 4096L) != 0L && asCreator != 1
        }
        var showCreatorItem = true
        // A healer always keeps showCreatorItem true, and a non-healer gets it only when
        // creatorFlag is set. The else values are never read, because every use sits under the
        // same mask.
        if (dirtyFlags and 68L != 0L) {
            if (!userFlag) {
                showCreatorItem = creatorFlag
            }
            if (notHealer == 0) {
                showNonHealerItem = false
            }
        } else {
            showNonHealerItem = false
            showCreatorItem = false
        }

        // Each group of views is written only when one of its input bits is dirty, so the other
        // views keep their current state.
        if (dirtyFlags and 68L != 0L) {
            BindingAdapters.setVisible(profileItem1, userFlag)
            BindingAdapters.setVisible(profileItem2, showNonHealerItem)
            BindingAdapters.setVisible(profileItem5, showCreatorItem)
            profileItem7.setDividerVisible(userFlag)
            profileItem11.setDividerVisible(showNonHealerItem)
            BindingAdapters.setVisible(profileItem12, userFlag)
            BindingAdapters.setVisible(profileItem14, userFlag)
        }
        if (dirtyFlags and 80L != 0L) {
            // noUnread is true when the IM unread count is below 1, and null counts as 0.
            profileItem6.setDividerVisible(noUnread)
            BindingAdapters.setVisible(profileItem15, noUnread)
        }
        if (dirtyFlags and 72L != 0L) {
            BindingAdapters.setVisible(mBackgroundView, showBackground)
        }
        if (dirtyFlags and 98L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mCountText, countTextValue)
            BindingAdapters.setVisible(mCountText, showCountText)
        }
        if (dirtyFlags and 97L != 0L) {
            profileItem12.setBadge(badge)
        }
    }

    /**
     * Reports pending work while any dirty bit remains set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        // Bit 64 is part of every mask that executeBindings checks, so the next pass rewrites all
        // bound views.
        synchronized(this) { mDirtyFlags = 64L }
        requestRebind()
    }

    // A fieldId of 0 means the whole observed object changed
    override fun onFieldChange(id: Int, view: Any?, fieldId: Int): Boolean {
        // The id is the registration slot passed to updateRegistration or
        // updateLiveDataRegistration. Returning true asks for a rebind, and any non-zero field id
        // returns false.
        return when (id) {
            0 -> {
                val ref = view as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    true
                } else {
                    false
                }
            }
            1 -> {
                val ref = view as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    true
                } else {
                    false
                }
            }
            2 -> {
                val ref = view as ProfileUser?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                    true
                } else {
                    false
                }
            }
            3 -> {
                val ref = view as ObservableInt?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                    }
                    true
                } else {
                    false
                }
            }
            4 -> {
                val ref = view as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 16L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    companion object {
        /**
         * Maps layout view ids to their index in the bindings array that mapBindings builds.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.simple_title, 12)
            put(R.id.payment, 13)
            put(R.id.orders, 14)
            put(R.id.icon, 15)
            put(R.id.title, 16)
            put(R.id.divider, 17)
            put(R.id.communityGuide, 18)
            put(R.id.helpCenter, 19)
            put(R.id.issuesReport, 20)
            put(R.id.issuesReportIcon, 21)
            put(R.id.issuesReportTitle, 22)
            put(R.id.settings, 23)
            put(R.id.blockList, 24)
            put(R.id.logout, 25)
        }
    }
}
