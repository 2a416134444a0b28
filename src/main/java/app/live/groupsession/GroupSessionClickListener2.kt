/*
 * One click handler class serves three controls, chosen by action: 0 leaves the live session or
 * goes back, 1 opens the chat dialog and hides the new-message badge, and any other value shows
 * the host slot menu.
 */
package app.live.groupsession

import android.view.View
import app.live.room.value
import com.dormeren.app.ui.live.chat.GroupSessionChatDialogFragment
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment

class GroupSessionClickListener2(private val fragment: LiveGroupSessionFragment,private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                // An ongoing live is exited through the fragment; otherwise the activity's back
                // handling runs.
                if (fragment.roomState.isOngoingLive()) {
                    fragment.exitLive()
                } else{
                    fragment.activity?.onBackPressed()
                }
            }
            1 -> {
                val fm = fragment.childFragmentManager
                val tag = fragment.chatDialogTag

                // Nothing is shown once the child fragment manager is destroyed, since showNow
                // needs a live manager; a dialog already under the tag is not shown a second time.
                if (fm.isDestroyed == false) {
                    val existing = fm.findFragmentByTag(tag)
                    if (existing != null) {
                        existing as? GroupSessionChatDialogFragment
                    } else {
                        GroupSessionChatDialogFragment().showNow(fm, tag)
                    }
                }
                fragment.binding!!.newMsgBadge.visibility = View.GONE
            }
            else -> {
                // With no host slot the click is ignored; v is asserted non-null because the popup
                // is anchored to it.
                val host = fragment.roomState.hostSlot.value ?: return
                fragment.slotMenuPopup.value.showMenu(
                    v!!,
                    host,
                    fragment.roomState.isHost()
                )
            }
        }

    }
}
