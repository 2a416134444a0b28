/*
 * Routes taps on the live chat screen to one of several actions, chosen by an integer code fixed
 * when the listener is built. The actions are: open the web cart, jump to the newest chat message,
 * book a session with the host, write a comment, open the gift panel, or a co-host option that
 * depends on the viewer's role. Before calling showNow, each dialog branch checks that the
 * fragment manager has not saved its state and that no fragment with the same tag exists. This
 * avoids showing a dialog after state saving and stops the same dialog stacking up. All state it
 * reads or resets lives on the given fragment.
 */
package app.lambda

import app.ui.dialog.MenuItem
import app.ui.dialog.CommentInputDialog
import android.os.Bundle
import android.view.View
import com.dormeren.app.R
import com.dormeren.app.feat.gift.GiftPanelDialog
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.live.ApplyCoHostListDialogFragment
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.liveCart.LiveWebCartFragment
import app.live3.AudienceRole
import app.live3.HostRole
import app.analytics2.Analytics
import app.binding.BookSessionFactory
import app.flow4.UiCallbackLambda

/**
 * Any action value other than 0 to 4 falls through to the role-based co-host branch.
 */
class LiveChatClickHandler(
    private val fragment: LiveChatFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Without a cart URL the tap does nothing, and no analytics event is sent.
                val url = fragment.roomState.currentBroadcast?.shopifyUrl ?: return
                if (!fragment.childFragmentManager.isStateSaved) {
                    if (fragment.childFragmentManager.findFragmentByTag("LiveWebCartFragment") == null) {
                        LiveWebCartFragment().apply {
                            arguments = Bundle().apply { putString("kCartUrl", url) }
                        }.showNow(fragment.childFragmentManager, "LiveWebCartFragment")
                    }
                }
                // Sent whenever a URL exists, even if the cart was already open or state was saved
                // and nothing was shown.
                Analytics.submitCustomEvent(mapOf("event_type" to "room_cart_click"))
            }

            1 -> {
                // Scrolls to the last index, itemCount - 1, so the newest message shows.
                fragment.binding.chatList.scrollToPosition(fragment.chatAdapter.itemCount - 1)
                // The unread counter goes back to zero because the user has now jumped to the
                // newest message.
                fragment.unreadCount.set(0)
                fragment.isFirstLoad = true
            }

            2 -> {
                // Needs the live broadcast's host; if the value, its data or the host is null, the
                // tap is ignored.
                val host = fragment.roomState.currentBroadcastLive.value?.data?.host ?: return
                val activity = fragment.requireActivity()
                if (!activity.supportFragmentManager.isStateSaved) {
                    // Shown on the activity's manager rather than the child manager, so the tag
                    // check looks there.
                    if (activity.supportFragmentManager.findFragmentByTag("BookASessionReportBottomDialogFragment") == null) {
                        BookSessionFactory.create(host.guid, host.username, "live")
                            .showNow(
                                activity.supportFragmentManager,
                                "BookASessionReportBottomDialogFragment"
                            )
                    }
                }
                // Both events are sent even when the dialog was skipped.
                Analytics.submitCustomEvent(mapOf("event_type" to "room_reserve_click"))
                Analytics.dispatchEvent(
                    "live_reserve",
                    logFirebase = true,
                    prefixFirebaseName = true,
                    logAdjust = true
                )
            }

            3 -> {
                val activity = fragment.requireActivity()
                // A picked emoji takes priority: its text is forwarded with true; otherwise the
                // typed text, or an empty string if null, goes with false, through
                // UiCallbackLambda code 8.
                CommentInputDialog(activity, true) { emoji, text -> UiCallbackLambda(fragment, 8)(emoji?.text ?: text.orEmpty(), emoji != null) }.show()
            }

            4 -> {
                // Unlike cases 0 and 2, this branch leaves at once when state is saved.
                if (fragment.childFragmentManager.isStateSaved) return
                if (fragment.childFragmentManager.findFragmentByTag("GiftPanelDialog") == null) {
                    val channelId = fragment.roomState.channel
                    GiftPanelDialog.newInstance(channelId)
                        .showNow(fragment.childFragmentManager, "GiftPanelDialog")
                }
            }

            else -> {
                // A host gets the co-host application list and an audience member gets a one-item
                // menu; any other role, or a null value, does nothing.
                if (fragment.roomState.roleLive.value == HostRole.HOST) {
                    val activity = fragment.requireActivity()
                    if (activity.supportFragmentManager.isStateSaved) return
                    if (activity.supportFragmentManager.findFragmentByTag("ApplyCoHostListDialogFragment") == null) {
                        ApplyCoHostListDialogFragment()
                            .showNow(
                                activity.supportFragmentManager,
                                "ApplyCoHostListDialogFragment"
                            )
                    }
                } else if (fragment.roomState.roleLive.value == AudienceRole.AUDIENCE) {
                    // The list is rebuilt on every tap with the voice-link request as its only
                    // entry.
                    val items = ArrayList<MenuItem>()
                    items.add(
                        MenuItem(
                            R.string.apply_for_voice_link,
                            fragment.getString(R.string.apply_for_voice_link)
                        )
                    )
                    fragment.coHostMenu.value.setMenuList(items)
                    fragment.coHostMenu.value.show()
                }
            }
        }
    }
}
