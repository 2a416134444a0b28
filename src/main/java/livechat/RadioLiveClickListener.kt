/*
 * Handles taps in the radio chat fragment, with kind choosing the action. Kind 0 jumps to the
 * newest message, 1 opens a comment input whose text is sent as a message, 2 opens the gift panel,
 * and any other kind acts by the viewer's role. Each dialog is looked up by tag first, so a
 * repeated tap does not stack a second copy.
 */
package livechat

import android.view.View
import app.live3.AudienceRole
import app.live3.HostRole
import app.ui.dialog.CommentInputDialog
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.feat.gift.GiftPanelDialog
import com.dormeren.app.ui.live.ApplyCoHostListDialogFragment
import com.dormeren.app.ui.live.radioLive.RadioLiveChatFragment

class RadioLiveClickListener(
    private val fragment: RadioLiveChatFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.binding.chatList.scrollToPosition(fragment.chatAdapter.itemCount - 1)
                fragment.unreadCount.set(0)
                // This matches the state the scroll listener sets when the last item is visible.
                fragment.isFirstLoad = true
            }
            1 -> CommentInputDialog(fragment.requireActivity(), true) { _, text ->
                fragment.sendMessage(text)
            }.show()
            2 -> {
                // The gift panel lives under this fragment's child manager, while the co-host list
                // below uses the activity's manager.
                val fm = fragment.childFragmentManager
                if (!fm.isDestroyed) {
                    val existing = fm.findFragmentByTag("GiftPanelDialog")
                    if (existing != null) {
                        existing as? GiftPanelDialog
                    } else {
                        GiftPanelDialog.newInstance(fragment.roomState.channel)
                            .showNow(fm, "GiftPanelDialog")
                    }
                }
            }
            else -> {
                // Only the host and audience roles get an action; for any other role the tap does
                // nothing.
                when {
                    fragment.roomState.roleLive.value == HostRole.HOST -> {
                        val fm = fragment.requireActivity().supportFragmentManager
                        if (!fm.isDestroyed) {
                            val existing = fm.findFragmentByTag("ApplyCoHostListDialogFragment")
                            if (existing != null) {
                                existing as? ApplyCoHostListDialogFragment
                            } else {
                                ApplyCoHostListDialogFragment()
                                    .showNow(fm, "ApplyCoHostListDialogFragment")
                            }
                        }
                    }

                    fragment.roomState.roleLive.value == AudienceRole.AUDIENCE -> {
                        // The menu holds one item, the voice-link request, which uses the same
                        // string resource as both its key and its label.
                        val list = ArrayList<MenuItem>()
                        list.add(MenuItem(R.string.apply_for_voice_link, fragment.getString(R.string.apply_for_voice_link)))
                        fragment.menuDialog.setMenuList(list)
                        fragment.menuDialog.show()
                    }
                }
            }
        }
    }
}
