/*
 * Passes the current zoomOut value, and each changed one seen through snapshotFlow, to zoom()
 * until the scope is cancelled.
 */
package app.chart

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal val ChartState.chartZoomOutCoroutine: suspend CoroutineScope.() -> Unit
    get() = {
        snapshotFlow { zoomOut }.collect { zoomTransform ->
            zoom(zoomTransform)
        }
    }
