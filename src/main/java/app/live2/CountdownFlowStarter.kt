/*
 * Drives the countdown by collecting the ticker's once-a-second emissions into the fragment's view
 * updates until the ticker stops.
 */
package app.live2

import app.flow.ViewUpdateCollector
import com.dormeren.app.ui.live.UpcomingLiveFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

suspend fun CoroutineScope.startCountdown(
    countdownFrom: Long,
    upcomingLiveFragment: UpcomingLiveFragment
) {
    flow {
        countdownTicker(countdownFrom, this@startCountdown, upcomingLiveFragment)
    }.collect(
        ViewUpdateCollector(upcomingLiveFragment, 9)
    )
}
