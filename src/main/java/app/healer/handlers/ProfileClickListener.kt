/*
 * A single OnClickListener type drives the tappable controls of the public profile screen, with
 * action choosing the behavior. Actions that need the user read it from the fragment's
 * UserProfileBinding and do nothing when it is null. The follow lists, reviews and booking actions
 * use the fragment's userGuid and cachedName instead. Menu items, the bottom menu dialog and the
 * live room view model come from the fragment's lazy fields. Action 8 does nothing, and any action
 * above 8 or below 0 finishes the host activity.
 */
package app.healer.handlers

import android.content.Intent
import app.binding.BookSessionFactory as BookASessionReportFactory
import app.databinding.UserProfileBinding
import app.live.room.LiveRoomViewModel
import app.share.ShareUtils
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.MenuItem
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.healer.ReviewsActivity
import com.dormeren.app.ui.message.IMChatActivity
import follow.FollowIntents

class ProfileClickListener(
    private val fragment: PublicProfileFragment,
    private val action: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> {
                val user = (fragment.binding as UserProfileBinding).user
                if (user != null) ShareUtils.shareProfile(fragment.requireActivity(), user)
            }
            1 -> {
                // Copies the block list so that inserting at index 1 leaves the list held by
                // blockLazy unchanged. The insert needs at least one item already present, or it
                // throws IndexOutOfBoundsException.
                val menu = ArrayList(fragment.blockLazy.value as List<MenuItem>)
                
                // A user whose hasBlocked() is true gets the report item at index 1. A user for
                // whom it is false, or a missing user, gets the share item there.
                if ((fragment.binding as UserProfileBinding).user?.hasBlocked() == true) {
                    menu.add(1, fragment.reportLazy.value as MenuItem)
                } else {
                    menu.add(1, fragment.shareLazy.value as MenuItem)
                }
                
                // The same dialog instance is reused on every tap, and its list is replaced before
                // it shows.
                val dialog = fragment.menuLazy.value as BottomMenuDialog
                dialog.setMenuList(menu)
                dialog.show()
            }
            2 -> {
                val user = (fragment.binding as UserProfileBinding).user
                user?.let {
                    val context = fragment.requireContext()
                    val intent = Intent(context, IMChatActivity::class.java)
                    intent.putExtra("chatId", it.guid)
                    // Opens the chat with this user's guid as chatId and a chatType of 1.
                    intent.putExtra("chatType", 1)
                    context.startActivity(intent)
                }
            }
            // Actions 3 and 4 differ only in the first argument to createFollowIntent, 1 versus 0.
            3 -> {
                fragment.startActivity(FollowIntents.createFollowIntent(1, fragment.requireContext(), fragment.userGuid, fragment.cachedName))
            }
            4 -> {
                fragment.startActivity(FollowIntents.createFollowIntent(0, fragment.requireContext(), fragment.userGuid, fragment.cachedName))
            }
            5 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, ReviewsActivity::class.java)
                intent.putExtra("k_guid", fragment.userGuid)
                fragment.startActivity(intent)
            }
            6 -> {
                // Uses the same guard as BookSessionDialogOpener: no sheet is shown on a destroyed
                // manager or while one with this tag exists. Here the factory builds the sheet
                // from the cached name, with source "profile".
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                if (!fragmentManager.isDestroyed && fragmentManager.findFragmentByTag("BookASessionReportBottomDialogFragment") == null) {
                    BookASessionReportFactory.create(fragment.userGuid, fragment.cachedName, "profile")
                        .showNow(fragmentManager, "BookASessionReportBottomDialogFragment")
                }
            }
            7 -> {
                val user = (fragment.binding as UserProfileBinding).user
                // Only a user with a non-null ongoingLiveChannelId is sent into the live room.
                user?.let { it.ongoingLiveChannelId?.let { channelId -> (fragment.hostLazy.value as LiveRoomViewModel).goLiveRoom(channelId) } }
            }
            8 -> { }
            else -> fragment.requireActivity().finish()
        }
    }
}
