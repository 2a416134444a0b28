package app.ui.album

import com.dormeren.app.ui.post.create.CreatePostCameraFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class CreatePostCameraTimerFlow(
    private val hostFragment: CreatePostCameraFragment,
    private val initialScope: CoroutineScope,
) : suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>) {
        // Emits one value per second from 0 to delayMillis inclusive, e.g. delayMillis 3 gives
        // 0,1,2,3 over about 4 seconds.
        for (time in 0L..hostFragment.startTimer) {
            // Stops early when the scope is inactive or recording has ended; either one alone
            // stops it.
            if (!initialScope.isActive || !hostFragment.inRecording.get()) {
                return
            }
            collector.emit(time)
            delay(1000)
        }
    }
}
