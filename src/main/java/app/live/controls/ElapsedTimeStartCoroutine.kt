/*
 * Wraps elapsedTimeEmit in a cold flow and collects it into a ViewUpdateCollector for the
 * fragment, suspending while the receiver scope stays active.
 */
package app.live.controls

import app.flow.ViewUpdateCollector
import com.dormeren.app.ui.live.videoLive.VideoLiveStateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

suspend fun CoroutineScope.elapsedTimeStart(fragment: VideoLiveStateFragment) {
    val elapsedFlow = flow<Long> {
        elapsedTimeEmit(this@elapsedTimeStart, fragment)
    }

    val flowedOn = elapsedFlow

    // Collect into a ViewUpdateCollector (typeId=5)
    flowedOn.collect(ViewUpdateCollector(fragment, 5))
}
