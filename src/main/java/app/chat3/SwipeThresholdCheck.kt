package app.chat3

import androidx.compose.runtime.MutableFloatState

/**
 * True when offsetY is at or below minus swipeThreshold; it is read on each call.
 */
fun swipeThresholdCheckLiveTemplate(swipeThreshold: Float, offsetY: MutableFloatState): () -> Boolean = {
    offsetY.floatValue <= -swipeThreshold
}
