package app.ui.content

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/** Một lambda dùng cho slider value change handler. */
class SeekPositionListener(
    @JvmField val seekPosition: MutableFloatState,
    @JvmField val isSeeking: MutableState<Boolean>,
    @JvmField val variant: Int,
) : (Float) -> Unit {

    /**
     * Every variant does the same thing: it stores the slider value and marks seeking as true, so
     * the flag stays set until something else clears it.
     */
    override fun invoke(value: Float) {

        /** Updates seek slider position while user is dragging. */
        when (variant) {
            0 -> {
                seekPosition.floatValue = value
                isSeeking.value = true
            }
            1 -> {
                seekPosition.floatValue = value
                isSeeking.value = true
            }
            else -> {
                seekPosition.floatValue = value
                isSeeking.value = true
            }
        }
    }


}
