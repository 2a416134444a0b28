/*
 * Passes the current fit value, and each changed one seen through snapshotFlow, to fit() until the
 * scope is cancelled.
 */
package app.chart

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal val ChartState.chartFitCoroutine: suspend CoroutineScope.() -> Unit
    get() = {
        snapshotFlow { fit }.collect { zoomTransform ->
            fit(zoomTransform)
        }
    }
