package app.chart

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

internal val ChartViewModel.chartPositionSyncCoroutine: suspend AwaitPointerEventScope.() -> Unit
    get() = {
        // Remember where the pointer last moved, so zooming can center on it.
        while (true) {
            // Loops until the pointer input scope is cancelled.
            val event = awaitPointerEvent(PointerEventPass.Main)
            if (event.type == PointerEventType.Move) {
                // Only the first pointer change is used; other pointers are ignored.
                pos1 = event.changes.first().position
            }
        }
    }
