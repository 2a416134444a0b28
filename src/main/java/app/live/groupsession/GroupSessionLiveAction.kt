/*
 * Closes the live session for the activity: event 0 asks the view model to leave the current live,
 * and any other event logs the leave, leaves the messaging channel, resets live state and
 * finishes.
 */
package app.live.groupsession

import app.analytics2.Analytics
import app.rtm.RtmManager
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionLiveActivity

class GroupSessionLiveAction(private val activity: GroupSessionLiveActivity,private val event: Int) : () -> Unit {
    override fun invoke() {
        when(event){
            0 -> {
                activity.liveRoomViewModel().leaveCurrentLive()
            }
            else -> {
                // With no current broadcast there is no channel to leave, so the activity simply
                // finishes.
                val channel = activity.liveRoomViewModel().currentBroadcast ?: run {
                    activity.finish()
                    return@invoke
                }
                Analytics.logLeaveLive(channel.channelId, null)
                RtmManager.leaveChannelIfCurrent(channel.channelId)
                activity.liveRoomViewModel().resetLive()
                activity.finish()
            }
        }
    }
}
