/*
 * Handles a user going live. It first removes them from the RTC host event and stores any updated
 * event. Then, only if they host the current broadcast and no live is ongoing, it marks the
 * broadcast live with a start time, posts JoinedUiState and requests live info. The scope is
 * unused.
 */
package app.live.room

import kotlinx.coroutines.CoroutineScope
import app.live3.JoinedUiState
import rtc.event.RtcHostUpdateEvent

class GoLiveCoroutine(
    private val room: LiveRoomViewModel,
    private val userId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 从主持列表删除
        val vm = room
        (vm.onlineUsersLive.value as RtcHostUpdateEvent?)?.apply {
            // A null from leave keeps the current event unchanged.
            leave(userId, 0)?.run {
                vm.onlineUsersLive.value = this
            }
        }

        // 更新直播状态
        vm.currentBroadcast?.run {
            if (userId == this.host?.id && !vm.isOngoingLive()) {
                vm.currentBroadcast?.liveState = 1
                // Milliseconds divided by 1000 are truncated to whole seconds.
                vm.currentBroadcast?.liveStartTime = System.currentTimeMillis() / 1000
                vm.liveStateLive.postValue(JoinedUiState)
                // An empty channel id is passed if currentBroadcast became null.
                LiveRoomViewModel.requestLiveInfo(
                    vm, (vm.currentBroadcast)?.channelId ?: ""
                )
            }
        }
    }
}
