/*
 * Runs a one-on-one exit action by variant: 0 ends the meeting through the view model. Any other
 * value logs the leave, leaves the RTM channel and resets live state when a broadcast exists, then
 * always finishes the activity.
 */
package live

import app.analytics2.Analytics
import com.dormeren.app.ui.live.oneOnOneLive.OneOnOneActivity
import app.rtm.RtmManager

class OneOnOneExitAction(
    private val activity: OneOnOneActivity,
    private val variant: Int,
) : () -> Unit {
    public override fun invoke() {
        when (variant) {
            0 -> activity.liveRoomViewModel().endMeeting()
            else -> {
                val viewModel = activity.liveRoomViewModel()
                val broadcast = viewModel.currentBroadcast
                if (broadcast != null) {
                    Analytics.logLeaveLive(broadcast.channelId, null)
                    RtmManager.leaveChannelIfCurrent(broadcast.channelId)
                    viewModel.resetLive()
                }
                activity.finish()
            }
        }
    }
}
