package app.live.groupsession

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics2.Analytics
import app.live3.GroupSessionType
import app.media2.LiveTypes
import app.media2.Navigator
import app.payments.PaymentDialogs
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
                // Only group sessions go through the payment sheet; other live types are booked
                // directly with no coupon.
                val isGroupSession =
                    LiveTypes.sessionTypeOf(broadcast.liveType) == GroupSessionType.GROUP_SESSION
                if (isGroupSession) {
                    val supportFragmentManager = activity.supportFragmentManager
                    // The tag lookup keeps repeated taps from stacking a second payment sheet, and
                    // the destroyed check avoids showing a fragment on a torn-down manager.
                    if (!supportFragmentManager.isDestroyed &&
                        supportFragmentManager.findFragmentByTag("PaymentBottomDialog") == null
                    ) {
                        val dialog = PaymentDialogs.create(
                            2,
                            32,
                            broadcast.title,
                            broadcast.host.username,
                            broadcast.price.toString(),
                            true
                        )
                        dialog.onPay = { coupon: Coupon ->
                            activity.bookingViewModel.value.bookLive(broadcast, coupon, "sessionDetails")
                        }
                        // showNow commits synchronously, so the tag is findable at once and a
                        // quick second tap sees it.
                        dialog.showNow(supportFragmentManager, "PaymentBottomDialog")
                    }
                    // Analytics fire on the tap even if the sheet was not shown because one was
                    // already open.
                    if (broadcast.liveType == 21) {
                        val channelId = broadcast.channelId
                        Analytics.logEvent("start_book_session", mapOf("channel_id" to channelId))
                        Analytics.logEventProperties(mapOf("event_type" to "group_session_click"))
                    }
                } else {
                    activity.lifecycleScope.launch {
                        activity.bookingViewModel.value.bookLive(broadcast, null, "sessionDetails")
                    }
                }
            }
        }
    }
}
