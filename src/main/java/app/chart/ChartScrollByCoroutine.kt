/*
 * Zooms about the last recorded pointer position, by an amount derived from a single scroll delta.
 */
package app.chart

import kotlinx.coroutines.CoroutineScope

/**
 * For example, scale 2 with zoomAmount 0.5 gives 1.5 normally and 2.5 when invertScroll is on.
 */
internal fun ChartViewModel.chartScrollByCoroutine(delta: Float): (suspend CoroutineScope.() -> Unit) = {
    val zoomAmount = state.scrollDeltaToZoom(delta)
    val newScale = if (!state.invertScroll.value) state.currentTransform().scale.scaleX - zoomAmount
    else state.currentTransform().scale.scaleX + zoomAmount
    state.zoomTo(newScale, state.toContentPosition(pos1))
}
