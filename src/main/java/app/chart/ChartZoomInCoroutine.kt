/*
 * Passes the current zoomIn value, and each changed one seen through snapshotFlow, to zoom() until
 * the scope is cancelled.
 */
package app.chart

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal val ChartState.chartZoomInCoroutine: suspend CoroutineScope.() -> Unit
    get() = {
        snapshotFlow { zoomIn }.collect { zoomTransform ->
            zoom(zoomTransform)
        }
    }
