/*
 * Runs a minute loop for as long as the scope is active. Every 30 minutes, a viewer of an ongoing
 * live who is not the host triggers the profile task-status run. Every 3 minutes, a room_min_3
 * analytics event is sent for the current channel.
 */
package app.live2

import app.analytics2.Analytics
import app.live3.HostRole
import app.viewmodel.runTaskStatus
import com.dormeren.app.ui.live.BaseLiveActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.tickChannelMinutes(activity: BaseLiveActivity) {
    var minute = 0
    while (isActive) {
        // The minute > 0 test skips the check before the first wait. The task run fires at minutes
        // 30, 60, and so on, before the next delay starts.
        if (minute > 0 && minute % 30 == 0) {
            if (activity.liveRoomViewModel().isOngoingLive() && activity.liveRoomViewModel().roleLive.value != HostRole.HOST) {
                activity.profileViewModelLazy.value.runTaskStatus()
            }
        }
        // Sixty seconds. Cancelling the scope while this waits ends the loop.
        delay(1000 * 60)
        minute += 1;

        // 3 minute
        if (minute % 3 == 0) {
            val channel = activity.liveRoomViewModel().currentBroadcast
            // No event is sent when there is no current broadcast or it has no channel id.
            channel?.channelId?.let {
                Analytics.dispatchEvent(
                    eventName = "room_min_3",
                    params = mapOf("channel_id" to it),
                    logFirebase = true,
                    prefixFirebaseName = true
                )
            }
        }
    }
}
