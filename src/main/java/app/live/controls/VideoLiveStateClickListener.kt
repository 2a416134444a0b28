/*
 * Handles clicks on the video live state screen, with type selecting the action: 0 leaves or
 * navigates back, 1 shares the current broadcast, 2 and 3 open the audience list, and other values
 * open a report menu for non-hosts. State comes from the fragment's roomState, userState and
 * statsViewModel.
 */
package app.live.controls

import app.ui.dialog.MenuItem
import android.view.View
import com.dormeren.app.R
import com.dormeren.app.ui.live.AudienceListDialog
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.videoLive.VideoLiveStateFragment
import app.base.Resource
import app.live.room.LiveRoomViewModel2
import app.live3.AudienceRole
import app.live3.HostRole
import app.share.shareLive

class VideoLiveStateClickListener(private val fragment: VideoLiveStateFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                // During an ongoing live a host exits it and other non-audience roles refresh the
                // channel, both returning early; audiences, or anyone when no live is ongoing,
                // fall through to back navigation.
                if (this.fragment.roomState.isOngoingLive()) {
                    if (this.fragment.roomState.roleLive.value == HostRole.HOST) {
                        this.fragment.exitLive()

                        return
                    }

                    if (this.fragment.roomState.roleLive.value != AudienceRole.AUDIENCE) {
                        this.fragment.userState.refreshChannel()

                        return
                    }
                }

                this.fragment.activity?.onBackPressed()
            }
            // Shares only when both the broadcast resource and its data are non-null; otherwise
            // the click does nothing.
            1 -> (this.fragment.roomState.currentBroadcastLive.value as Resource<*>?)?.let {
                (it.data as Broadcast?).takeIf { it != null }?.let { this.fragment.requireActivity().shareLive(it) }
            }
            2 -> {
                val fragmentManager = this.fragment.requireActivity().supportFragmentManager
                if (!fragmentManager.isDestroyed) {
                    // The tag check keeps a second audience list dialog from stacking over an
                    // existing one; types 2 and 3 share the same tag.
                    val existing = fragmentManager.findFragmentByTag("AudienceListDialog")
                    if (existing != null) {
                        existing as? AudienceListDialog
                    } else {
                        AudienceListDialog().showNow(fragmentManager, "AudienceListDialog")
                    }
                }
            }
            3 -> {
                val fragmentManager = this.fragment.requireActivity().supportFragmentManager
                if (!fragmentManager.isDestroyed) {
                    val existing = fragmentManager.findFragmentByTag("AudienceListDialog")
                    if (existing != null) {
                        existing as? AudienceListDialog
                    } else {
                        AudienceListDialog().showNow(fragmentManager, "AudienceListDialog")
                    }
                }
            }
            else -> if (this.fragment.roomState.roleLive.value != HostRole.HOST) {
                // Hosts get no menu; other roles get a single red report item whose id is its own
                // string resource, shown through statsViewModel.
                val arrayList = ArrayList<MenuItem>()
                val strRes = R.string.report_verb
                arrayList.add(MenuItem(id = strRes, text = this.fragment.getString(strRes), colorRes = R.color.c_red))
                this.fragment.statsViewModel.value.setMenuList(arrayList)
                this.fragment.statsViewModel.value.show()
            }
        }
    }
}
