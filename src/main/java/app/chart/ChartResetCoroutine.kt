/*
 * Passes the current reset value, and each changed one seen through snapshotFlow, to reset() until
 * the scope is cancelled.
 */
package app.chart

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal val ChartState.chartResetCoroutine: suspend CoroutineScope.() -> Unit
    get() = {
        snapshotFlow { reset }.collect { zoomTransform ->
            reset(zoomTransform)
        }
    }
