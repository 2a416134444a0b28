package live

import com.dormeren.app.ui.live.oneOnOneLive.LiveOneOnOneFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Emits the seconds elapsed since the fragment's start time once per second, or -1 while it is unknown.
 */
class ElapsedTimeEmitter(
    private val scope: CoroutineScope,
    private val fragment: LiveOneOnOneFragment,
) : suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Long>): Unit {
        // The loop stops once the scope is cancelled, and delay also throws on cancellation.
        while(scope.isActive) {
            // A start time of -1 means it is unknown; both values are in epoch seconds, e.g. now 1
            // 000 100 minus start 1 000 000 gives 100.
            val elapsedTime: Long = if (fragment.startTime == -1L) {
                -1
            } else {
                (System.currentTimeMillis() / 1000) - fragment.startTime
            }
            flowCollector.emit(elapsedTime)
            delay(1000)
        }
    }
}
