package app.live.room

import kotlinx.coroutines.CoroutineScope
import livestate.LiveStarted

class GoLiveCoroutine(
    private val room: LiveRoomViewModel,
    private val userId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 从主持列表删除
        val vm = room
        // The user is removed from the online RTC set, and the LiveData is only reassigned when
        // leaveOne returns a new value.
        vm.onlineRtc.value?.apply {
            leaveOne(userId)?.run {
                vm.onlineRtc.value = this
            }
        }

        // 更新直播状态
        vm.currentBroadcast?.run {
            // Only the host going live on a room not already live flips the state; start time is
            // stored in seconds.
            if (userId == this.host?.id && !vm.isOngoingLive()) {
                vm.currentBroadcast?.setLiveState(1)
                vm.currentBroadcast?.setLiveStartTime(System.currentTimeMillis() / 1000)
                vm.liveStateLive.postValue(LiveStarted)
                LiveRoomViewModel.requestLiveInfo(
                    vm, (vm.currentBroadcast)?.channelId ?: ""
                )
            }
        }
    }
}
