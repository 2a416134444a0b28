package app.chart

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Runs [chartPositionSyncCoroutine] on this node's pointer input.
 */
val ChartViewModel.chartCollectCoroutine: (suspend PointerInputScope.() -> Unit)
    get() = {
        awaitPointerEventScope(chartPositionSyncCoroutine)
    }
