/*
 * Reads main-pass pointer events in an endless loop and starts a separate zoom coroutine for each
 * scroll event, using the vertical delta of its first change.
 */
package app.chart

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import kotlinx.coroutines.launch

internal val ChartViewModel.chartValueSyncCoroutine: suspend AwaitPointerEventScope.() -> Unit
    get() = {
        // Zoom on scroll wheel events.
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            if (event.type == PointerEventType.Scroll) {
                val delta = event.changes.first().scrollDelta.y
                // Launching rather than suspending lets the loop go on reading events while the
                // zoom runs.
                coroutineScope.launch(block = chartScrollByCoroutine(delta))
            }
        }
    }
