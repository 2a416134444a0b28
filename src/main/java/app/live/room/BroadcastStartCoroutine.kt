/*
 * Starts a broadcast through the room's repository. Audio live types use the audio endpoint; other
 * types pass the user id as well. On a failed result it shows the message and finishes the current
 * activity if that activity is a BaseLiveActivity. On returned data it records the current live,
 * tracks a start event and posts the channel id on the "k_live_start" bus. Loading is hidden at
 * the end on every path, and the scope is unused.
 */
package app.live.room

import com.dormeren.app.App
import com.dormeren.app.ui.live.BaseLiveActivity
import com.dormeren.app.ui.live.entity.Broadcast
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import app.live3.AudioLiveType
import app.analytics2.Analytics
import app.livetype.liveTypeOf

class BroadcastStartCoroutine(
    private val broadcast: Broadcast,
    private val room: LiveRoomViewModel,
    private val userId: Int?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val vm = room
        val startValue = if (liveTypeOf(broadcast.liveType) != AudioLiveType.AUDIO_LIVE) {
            vm.broadcastRepository.startBroadcast(broadcast.channelId, userId)
        } else {
            vm.broadcastRepository.startAudioBroadcast(broadcast.channelId)
        }
        // 判断开直播是否成功
        if (!startValue.resultOk()) {
            // Failure does not return, so returned data is still applied below.
            vm.showError(startValue.message)
            App.currentActivity?.get()?.run {
                (this as? BaseLiveActivity)?.finish()
            }
        }

        // 开播成功
        startValue.data?.run {
            // Inside run, channelId refers to the returned broadcast, not the requested one.
            vm.setCurrentLive(this)
            // 统计数据
            Analytics.trackEvent("healer_start_live", mapOf("channel_id" to channelId), true)
            // 通知直播已开始
            LiveEventBus.get("k_live_start", Any::class.java).post(channelId)
        }
        vm.showLoading(false)
    }
}
