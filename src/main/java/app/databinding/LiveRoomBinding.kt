/*
 * Binds a live room screen from a broadcast, a role-and-quality view model and an audience view
 * model onto views held by LiveBroadcastBinding2, which also keeps the broadcast, hostUser and
 * liveListener fields. Setters and onFieldChange OR bits into dirtyFlags and request a rebind.
 * executeBindings zeroes the flags under the lock, re-registers the LiveData it reads and updates
 * only the views whose masks are hit. The host user uses observation slot 0, the role LiveData
 * slot 1, the broadcast slot 2, quality slot 3 and the audience list slot 4. Each mask built from
 * incoming bits includes 0x400, the bit set by invalidateAll.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.format.NumberUtils
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import app.live3.QualityBase
import app.live3.RoleType
import app.live3.UnknownQuality
import com.dormeren.app.R
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.profile.entity.SimpleUser

/**
 * Hands the superclass views by their fixed mapBindings indices; the remaining views are assigned
 * in init.
 */
class LiveRoomBinding private constructor(root: View, views: Array<Any?>) : LiveBroadcastBinding2(
    null, root, views[16] as AppCompatImageView,
    views[1] as ImageFilterView,
    views[2] as AppCompatTextView, views[13] as AppCompatTextView,
    views[12] as AppCompatTextView, views[6] as AppCompatImageView,
    views[11] as LinearLayout, views[18] as LinearLayout,
    views[17] as AppCompatImageView, views[4] as LinearLayout,
    views[12] as AppCompatTextView
) {
    /**
     * 0x1 host user, 0x2 role LiveData, 0x4 broadcast, 0x8 quality LiveData, 0x10 audience list,
     * 0x20 host info model, 0x80 listener, 0x200 host field 55 and 0x400 full refresh. Bits 0x800
     * and above are set only inside executeBindings to record which branch a derived value took.
     */
    var dirtyFlags: Long = -1L
    val followersCountView: AppCompatTextView
    val statusBackground: ImageFilterView
    val firstAudienceAvatar: ImageFilterView
    val secondAudienceAvatar: ImageFilterView
    val thirdAudienceAvatar: ImageFilterView

    /**
     * Maps 19 views; sViewsWithIds adds views that are found by id rather than by binding tag.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 19, null, sViewsWithIds))

    override fun executeBindings() {
        var localDirtyFlags: Long
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0L
        }
        val broadcast = this.broadcast
        val hostInfo = hostUser
        val listener = liveListener
        // 0x48a is the role, quality, listener or refresh bit, so a change to any of these
        // recomputes the badge, status colour and bottom bar.
        val roleFlags = localDirtyFlags and 0x48aL
        var roleLiveData: LiveData<*>?
        var roleCode: Int
        val colorRes: Int
        val hasLevel: Boolean
        var role: RoleType?

        if (roleFlags != 0L) {
            val unknownQuality = UnknownQuality.UNKNOWN
            if (localDirtyFlags and 0x482L != 0L) {
                roleLiveData = listener?.roleLive
                // Re-registers slot 1 against the current listener's LiveData, so later role
                // changes set 0x2. With no listener the slot is emptied.
                updateLiveDataRegistration(1, roleLiveData)
                role = roleLiveData?.value as RoleType?
                roleCode = role?.code ?: 0
            } else {
                role = null
                roleCode = 0
                roleLiveData = null
            }

            val qualityLiveData: LiveData<*>? = listener?.roleEvent
            updateLiveDataRegistration(3, qualityLiveData)
            val quality = qualityLiveData?.value as QualityBase?
            colorRes = if (localDirtyFlags and 0x488L != 0L && quality != null) quality.colorRes else 0
            // A missing quality or a level of 0 counts as no level. The result picks the derived
            // bit: 0x1000 to recheck the role later, else 0x800.
            hasLevel = (quality?.level ?: 0) != 0
            if (roleFlags != 0L) {
                localDirtyFlags = if (hasLevel) localDirtyFlags or 0x1000L else localDirtyFlags or 0x800L
            }
        } else {
            role = null
            roleCode = 0
            hasLevel = false
            colorRes = 0
            roleLiveData = null
        }

        val followersText: String?
        val username: String?
        val reachableAvatar: String?
        if (localDirtyFlags and 0x605L != 0L) {
            // 0x605 is the host user, broadcast, host field 55 or refresh bit. The follower count
            // is formatted for each of them, and a null host formats 0.
            val host = broadcast?.host
            updateRegistration(0, host)
            val followerNumber = if (host != null) host.followerNumber else 0
            followersText = NumberUtils.run { (followerNumber).formatCompact() }
            // 0x405 leaves out the 0x200 bit, so a change to host field 55 alone updates only the
            // follower text.
            if (localDirtyFlags and 0x405L != 0L && host != null) {
                username = host.username
                reachableAvatar = host.reachableAvatar
            } else {
                username = null
                reachableAvatar = null
            }
        } else {
            followersText = null
            username = null
            reachableAvatar = null
        }

        val audienceFlags = localDirtyFlags and 0x430L
        val audience: List<*>?
        val showThird: Boolean
        val showSecond: Boolean
        val showFirst: Boolean
        if (audienceFlags != 0L) {
            val audienceLiveData: LiveData<*>? = hostInfo?.avatarsLivedata
            updateLiveDataRegistration(4, audienceLiveData)
            audience = audienceLiveData?.value as List<*>?
            val size = audience?.size ?: 0
            // For example, a two-item list makes showFirst and showSecond true and showThird
            // false, setting 0x40000, 0x10000 and 0x2000, so only audience[0] and audience[1] are
            // read below.
            showThird = size > 2
            showFirst = size > 0
            showSecond = size > 1
            if (audienceFlags != 0L) {
                localDirtyFlags = if (showThird) localDirtyFlags or 0x4000L else localDirtyFlags or 0x2000L
            }
            if (localDirtyFlags and 0x430L != 0L) {
                localDirtyFlags = if (showFirst) localDirtyFlags or 0x40000L else localDirtyFlags or 0x20000L
            }
            if (localDirtyFlags and 0x430L != 0L) {
                localDirtyFlags = if (showSecond) localDirtyFlags or 0x10000L else localDirtyFlags or 0x8000L
            }
        } else {
            showFirst = false
            audience = null
            showSecond = false
            showThird = false
        }

        val badgeFlags = localDirtyFlags and 0x482L
        // A role code above 10 shows the badge; with no listener or no role the code is 0 and the
        // badge is hidden.
        val showBadge = if (badgeFlags != 0L) roleCode > 10 else false
        // Index 1 is read only when derived bit 0x10000 says the list has at least two items,
        // which keeps the index in range.
        val secondAvatarUrl =
            if (localDirtyFlags and 0x10000L != 0L && audience != null) audience[1] as String? else null
        val roleIsTen: Boolean
        // 0x1000 was set only when hasLevel held, and only then is the role read again and
        // compared with 10.
        if (localDirtyFlags and 0x1000L != 0L) {
            if (listener != null) {
                roleLiveData = listener.roleLive
            }
            updateLiveDataRegistration(1, roleLiveData)
            if (roleLiveData != null) {
                role = roleLiveData.value as RoleType?
            }
            roleIsTen = (if (role != null) role.code else roleCode) == 10
        } else {
            roleIsTen = false
        }
        var thirdAvatarUrl =
            if (localDirtyFlags and 0x4000L != 0L && audience != null) audience[2] as String? else null
        var showBottomBar = false
        val firstAvatarUrl =
            if (localDirtyFlags and 0x40000L != 0L && audience != null) audience[0] as String? else null
        val bottomBarFlags = 0x48aL and localDirtyFlags
        // The bottom bar needs both a non-zero quality level and a role code of exactly 10. Level
        // 2 with role 10 shows it; level 0 or role 11 hides it.
        if (bottomBarFlags != 0L && hasLevel) {
            showBottomBar = roleIsTen
        }

        val firstUrl: String?
        val secondUrl: String?
        if (audienceFlags != 0L) {
            // Hidden avatar slots are given a null URL, so they load nothing.
            if (!showThird) thirdAvatarUrl = null
            firstUrl = if (showFirst) firstAvatarUrl else null
            secondUrl = if (!showSecond) null else secondAvatarUrl
        } else {
            secondUrl = null
            thirdAvatarUrl = null
            firstUrl = null
        }

        if (localDirtyFlags and 0x405L != 0L) {
            BindingAdapters.loadImage(avatarView, reachableAvatar, false, null, 0, 0.0f, null)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, username)
        }
        if (badgeFlags != 0L) {
            BindingAdapters.setVisible(liveBadge, showBadge)
        }
        if (localDirtyFlags and 0x605L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(followersCountView, followersText)
        }
        if (localDirtyFlags and 0x488L != 0L) {
            val view: View = statusBackground
            // A colorRes of 0 means no quality or no matching bit, and the background is left as
            // it was.
            if (colorRes != 0) {
                try {
                    view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.context, colorRes))
                } catch (e: Exception) {
                    // An unresolvable color leaves the background unchanged
                }
            }
        }
        // Each avatar's visibility and image are set together, so a slot that drops out is both
        // hidden and cleared.
        if (audienceFlags != 0L) {
            BindingAdapters.setVisible(firstAudienceAvatar, showFirst)
            BindingAdapters.loadImage(firstAudienceAvatar, firstUrl, false, null, 0, 0.0f, null)
            BindingAdapters.setVisible(secondAudienceAvatar, showSecond)
            BindingAdapters.loadImage(secondAudienceAvatar, secondUrl, false, null, 0, 0.0f, null)
            BindingAdapters.setVisible(thirdAudienceAvatar, showThird)
            BindingAdapters.loadImage(thirdAudienceAvatar, thirdAvatarUrl, false, null, 0, 0.0f, null)
        }
        if (bottomBarFlags != 0L) {
            BindingAdapters.setVisible(bottomBar, showBottomBar)
        }
    }

    /**
     * Maps each observation slot to its bit: slot 0 field 0 to 0x1 and field 55 to 0x200, then
     * slots 1 to 4 field 0 to 0x2, 0x4, 0x8 and 0x10. Unmatched fields return false, so no rebind
     * is scheduled.
     */
    override fun onFieldChange(i: Int, data: Any?, localFieldId: Int): Boolean {
        return when (i) {
            0 -> {
                data as SimpleUser?
                when (localFieldId) {
                    0 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x1L
                        }
                    }
                    55 -> {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x200L
                        }
                    }
                    else -> return false
                }
                true
            }
            1 -> {
                data as LiveData<*>?
                if (localFieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    true
                } else false
            }
            2 -> {
                data as SimpleBroadcast?
                if (localFieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    true
                } else false
            }
            3 -> {
                data as LiveData<*>?
                if (localFieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                    true
                } else false
            }
            4 -> {
                data as MutableLiveData<*>?
                if (localFieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    true
                } else false
            }
            else -> false
        }
    }

    /**
     * True while any bit, including a derived one, remains uncleared.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces all pending bits with 0x400, which alone satisfies every input mask in
     * executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x400L
        }
        requestRebind()
    }

    /**
     * Returns true for the five known ids and false for any other; a value of the wrong type
     * throws at its cast.
     */
    override fun setVariable(variableId: Int, data: Any?): Boolean {
        when (variableId) {
            5 -> setBroadcast(data as SimpleBroadcast?)
            126 -> setHostInfo(data as LiveRoomViewModel2?)
            99 -> {
                data as RoleType?
            }
            87 -> setLiveListener(data as LiveRoomViewModel?)
            95 -> {
                data as RtmEventMicRequests?
            }
            else -> return false
        }
        return true
    }

    /**
     * Registering in slot 2 routes the broadcast's own change events to case 2 of onFieldChange.
     */
    override fun setBroadcast(broadcast: SimpleBroadcast?) {
        updateRegistration(2, broadcast)
        this.broadcast = broadcast
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    /**
     * The model itself is not observed. Its role and quality LiveData are registered in
     * executeBindings when bit 0x80 hits the role mask.
     */
    override fun setLiveListener(listener: LiveRoomViewModel?) {
        liveListener = listener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(87)
        requestRebind()
    }

    /**
     * Bit 0x20 falls in the 0x430 audience mask, where avatarsLivedata from this model is
     * registered in slot 4.
     */
    override fun setHostInfo(hostInfo: LiveRoomViewModel2?) {
        hostUser = hostInfo
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(126)
        requestRebind()
    }

    companion object {
        /**
         * Maps view ids to their slots in the mapBindings array for views located by id.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.liveAudienceCount, 13)
            sViewsWithIds.put(R.id.liveState, 11)
            sViewsWithIds.put(R.id.bt_leave_room, 16)
            sViewsWithIds.put(R.id.onlineAudiences, 18)
            sViewsWithIds.put(R.id.chat_area, 14)
            sViewsWithIds.put(R.id.live_duration, 12)
            sViewsWithIds.put(R.id.bt_mic_requests, 15)
            sViewsWithIds.put(R.id.host_followers_count, 10)
            sViewsWithIds.put(R.id.share, 17)
        }
    }

    /**
     * Runs after the superclass constructor has stored the shared views. invalidateAll comes last
     * because executeBindings reads every view field assigned here.
     */
    init {
        avatarView.setTag(null)
        titleText.setTag(null)
        liveBadge.setTag(null)
        (views[0] as ConstraintLayout).setTag(null)
        followersCountView = views[3] as AppCompatTextView
        followersCountView.setTag(null)
        statusBackground = views[5] as ImageFilterView
        statusBackground.setTag(null)
        firstAudienceAvatar = views[7] as ImageFilterView
        firstAudienceAvatar.setTag(null)
        secondAudienceAvatar = views[8] as ImageFilterView
        secondAudienceAvatar.setTag(null)
        thirdAudienceAvatar = views[9] as ImageFilterView
        thirdAudienceAvatar.setTag(null)
        bottomBar.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
