package livechat

import app.flow.ViewUpdateCollector
import com.dormeren.app.ui.live.radioLive.RadioLiveStateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

/**
 * Collects the elapsed-time ticker flow for as long as the given scope is active.
 */
class LiveElapsedCollector(
    val fragment: RadioLiveStateFragment
) {
    suspend fun collect(scope: CoroutineScope) {
        val ticker = LiveElapsedTicker(scope, fragment)
        // The flow runs only while collected, so the ticker lives as long as this collect call.
        flow { ticker(this) }.collect(ViewUpdateCollector(fragment, 3))
    }
}
