/*
 * Maps an action code, fixed when the listener is built, to one click response on the private
 * profile fragment. The responses are sharing the bound profile user, opening one of several
 * screens (wallet, earnings, schedule, menu, follow lists, reviews, notification history or post
 * editing), or entering a live room through the fragment's live view model. Each branch reads
 * state only when the click happens: the binding's profile user, the session user and guid, or the
 * upcoming broadcast. The fragment must be attached and its binding set at click time, because
 * requireActivity, requireContext and binding!! throw otherwise.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.core.ActivityLauncher
import follow.FollowIntents
import app.databinding.ProfileBinding2
import app.profile.ui.UserSession
import app.share.shareProfile
import com.dormeren.app.ui.earnings.EarningsActivity
import com.dormeren.app.ui.healer.ReviewsActivity
import com.dormeren.app.ui.home.HomePrivateProfileFragment
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.schedule.ScheduleActivity

/**
 * action picks the branch in onClick; values 0 through 11 each have a response, and any other
 * value makes the click do nothing.
 */
class ProfileClickListener(
    val fragment: HomePrivateProfileFragment,
    val action: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                // The binding must be a ProfileBinding2 or the cast throws; a null profileUser
                // turns the click into a no-op.
                val user = (fragment.binding!! as ProfileBinding2).profileUser
                user?.let {
                    fragment.requireActivity().shareProfile(it)
                }
            }
            1 -> {
                // Wallet
                val context: Context = fragment.requireActivity()
                context.startActivity(Intent(context, WalletActivity::class.java))
            }
            2 -> {
                // Earnings for healers, wallet otherwise
                val userInfo = UserSession.getCurrentUser()
                // asHealer is compared with 1, so a null session user or any other value, such as
                // 0, falls through to the wallet screen.
                if (userInfo?.asHealer == 1) {
                    val context: Context = fragment.requireActivity()
                    context.startActivity(Intent(context, EarningsActivity::class.java))
                } else {
                    val context: Context = fragment.requireActivity()
                    context.startActivity(Intent(context, WalletActivity::class.java))
                }
            }
            3 -> {
                // Schedule, menu, reviews, notification history and edit post all start through
                // startActivity from the fragment with the target activity class.
                fragment.startActivity(Intent(fragment.requireContext(), ScheduleActivity::class.java))
            }
            4 -> {
                // Menu
                fragment.startActivity(Intent(fragment.requireContext(), MenuActivity::class.java))
            }
            5 -> {
                // Cases 5 and 6 differ only in the first argument to createFollowIntent (1 here, 0
                // below); with no current user an empty username is passed.
                fragment.startActivity(
                    FollowIntents.createFollowIntent(
                        1,
                        fragment.requireContext(),
                        UserSession.userGuid,
                        UserSession.getCurrentUser()?.username ?: ""
                    )
                )
            }
            6 -> {
                fragment.startActivity(
                    FollowIntents.createFollowIntent(
                        0,
                        fragment.requireContext(),
                        UserSession.userGuid,
                        UserSession.getCurrentUser()?.username ?: ""
                    )
                )
            }
            7 -> {
                // Reviews
                fragment.startActivity(Intent(fragment.requireContext(), ReviewsActivity::class.java))
            }
            8 -> {
                // Notification history
                fragment.startActivity(Intent(fragment.requireContext(), NotificationHistoryActivity::class.java))
            }
            9 -> {
                // Edit Post
                fragment.startActivity(Intent(fragment.requireContext(), EditPostActivity::class.java))
            }
            10 -> {
                // The broadcast's current value is read once; if none is loaded yet, the click
                // does nothing.
                val broadcast = fragment.liveHomeViewModel.upcomingBroadcast.value
                if (broadcast != null) {
                    fragment.liveViewModel.value.goLiveRoom(broadcast.channelId)
                }
            }
            11 -> {
                // A null profile user or a null ongoing channel id skips the call, so nothing is
                // opened.
                val channelId = (fragment.binding!! as ProfileBinding2).profileUser?.ongoingLiveChannelId
                if (channelId != null) {
                    fragment.liveViewModel.value.goLiveRoom(channelId)
                }
            }
            else -> {
                // app.core.ActivityLauncher.launch(activity, null): R8-merged member declared nowhere, callers don't show what it opens - left out (can't compile; README)
            }
        }
    }

}
