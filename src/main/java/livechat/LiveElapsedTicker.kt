package livechat

import com.dormeren.app.ui.live.radioLive.RadioLiveStateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Emits the elapsed time in seconds since live start, once per second.
 *
 * Stops when the coroutine scope is no longer active.
 */
class LiveElapsedTicker(
    val scope: CoroutineScope,
    val fragment: RadioLiveStateFragment
) {
    suspend operator fun invoke(collector: FlowCollector<Long>) {
        while (scope.isActive) {
            // Elapsed is whole seconds, for example now 1000 minus start 940 gives 60. It is read
            // each tick, so a later change to startTime is picked up.
            val elapsedSeconds = System.currentTimeMillis() / 1000 - fragment.startTime
            collector.emit(elapsedSeconds)
            // The loop checks the scope before each tick, so cancelling the scope ends it within
            // about one second.
            delay(1000)
        }
    }
}
