/*
 * Loads a scheduled broadcast and returns early if there is none. If the time check fails it shows
 * a toast, and otherwise it publishes the live, posts a new RtcHostUpdateEvent and refreshes.
 */
package app.live.room

import app.base.Resource
import app.live3.OneOnOneType
import app.livetype.liveTypeOf
import com.dormeren.app.R
import com.google.firebase.b_2
import rtc.event.RtcHostUpdateEvent

internal suspend fun LiveBroadcastViewModel.scheduleLive(sch: String, scheduleId: String) {
    val broadCastLiveInfo = requestLiveInfoFromSource(sch, scheduleId) ?: return
    if (!broadCastLiveInfo.checkScheduleTime()) {
        showToast(b_2.D().getString(R.string.not_schedule_time))
    } else {
        val liveType = liveTypeOf(broadCastLiveInfo.liveType)
        // 1v1 直播距预定时间不足 900 秒时，直接视为直播中
        if (liveType == OneOnOneType &&
            broadCastLiveInfo.liveState != 1 && System.currentTimeMillis() / 1000 - broadCastLiveInfo.scheduledTime < 900L
        ) {

            // Times are in seconds. For example, scheduledTime 1000 and a current time of 1500
            // give 500, which is under 900, so liveState becomes 1.
            broadCastLiveInfo.liveState = 1
        }

        currentBroadcastLive.value = Resource(broadCastLiveInfo, 1)
        val msg = RtcHostUpdateEvent()
        onlineUsersLive.value = msg
        refresh(false)
    }

}
