/*
 * Refreshes the holder's transform state on first collection and each time the zoomable state's
 * transformation changes, collecting a snapshotFlow until cancelled.
 */
package zoom.state

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomStateCollector(
    private val stateHolder: ZoomStateHolder
) {

    suspend fun collect() {
        snapshotFlow { stateHolder.zoomableState.transformation }
            .collect(actionStateCollector())
    }

    private fun actionStateCollector(): FlowCollector<Any?> =
        FlowCollector { stateHolder.transformState.refresh() }
}
