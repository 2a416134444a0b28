/*
 * Handles taps on the group session detail screen and picks the action from the type fixed at
 * construction: sharing the broadcast, opening its host's profile, or booking. Booking a broadcast
 * whose style is a group session goes through a payment bottom sheet, whose callback hands the
 * chosen coupon to the activity's booking view model. Any other broadcast is booked straight away
 * with no coupon.
 */
package app.live.groupsession

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics2.Analytics
import app.live3.GroupSessionType
import app.media2.TestTagModifier.toStyle
import app.media2.Navigator
import app.callbacks2.ItemDiffCallback
import app.share.ShareUtils
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
import kotlinx.coroutines.launch

/**
 * Type 0 shares the live, type 1 opens the host's profile, any other type books the session.
 */
class GroupSessionClickListener(
    val activity: GroupSessionDetailActivity,
    val broadcast: Broadcast,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> ShareUtils.shareLive(activity, broadcast)
            1 -> Navigator.openPublicProfile(
                activity,
                broadcast.hostGuid,
            )
            else -> {
                val isGroupSession =
                    broadcast.liveType.toStyle() == GroupSessionType.GROUP_SESSION
                if (isGroupSession) {
                    val supportFragmentManager = activity.supportFragmentManager
                    // The sheet is skipped when the fragment manager is already destroyed, or when
                    // a sheet with this tag is still attached, so a second tap does not stack
                    // another dialog.
                    if (!supportFragmentManager.isDestroyed &&
                        supportFragmentManager.findFragmentByTag("PaymentBottomDialog") == null
                    ) {
                        val dialog = ItemDiffCallback.newInstanceOptional(
                            2,
                            32,
                            broadcast.title,
                            broadcast.host.username,
                            broadcast.price.toString(),
                            true
                        )
                        // Booking happens only when the sheet calls back, with the coupon the user
                        // picked or null.
                        dialog.dialogState = { coupon: Coupon? ->
                            activity.bookingViewModel.value.bookGroupSession(broadcast, coupon, "sessionDetails")
                        }
                        dialog.showNow(supportFragmentManager, "PaymentBottomDialog")
                    }
                    // These events sit outside the dialog check, so they are sent on every tap of
                    // a type 21 broadcast, even when no sheet is shown.
                    if (broadcast.liveType == 21) {
                        val channelId = broadcast.channelId
                        Analytics.dispatchEvent("start_book_session", mapOf("channel_id" to channelId))
                        Analytics.submitCustomEvent(mapOf("event_type" to "group_session_click"))
                    }
                } else {
                    activity.lifecycleScope.launch {
                        activity.bookingViewModel.value.bookGroupSession(broadcast, null, "sessionDetails")
                    }
                }
            }
        }
    }
}
