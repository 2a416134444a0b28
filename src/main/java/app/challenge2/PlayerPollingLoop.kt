/*
 * Syncs playback progress at the view model's refresh interval until the calling scope is
 * cancelled.
 */
package app.challenge2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 播放位置轮询循环
 */
suspend fun CoroutineScope.playerPollingLoop(playerViewModel: MediaPlayerViewModel) {
    while (isActive) {
        MediaPlayerViewModel.syncProgress(playerViewModel)
        delay(playerViewModel.refreshIntervalMs)
    }
}
