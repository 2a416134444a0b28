package app.live.controls

import com.dormeren.app.ui.live.videoLive.VideoLiveStateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Emits the seconds elapsed since the live started, once per second while [scope] is active.
 */
suspend fun FlowCollector<Long>.elapsedTimeEmit(
    scope: CoroutineScope,
    fragment: VideoLiveStateFragment
) {
    // The loop stops once the scope is cancelled; delay also throws on cancellation.
    while (scope.isActive) {
        val now = System.currentTimeMillis() / 1000
        // Elapsed is whole seconds since startTimeSeconds, e.g. now 1060 minus start 1000 gives
        // 60.
        val elapsed = now - fragment.startTimeSeconds
        this@elapsedTimeEmit.emit(elapsed)
        kotlinx.coroutines.delay(1000)
    }
}
