/*
 * Sets up an IntOffset keyframe animation that starts at color at time zero and reaches a point
 * 180 higher at one fifth of the duration.
 */
package garderen

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset

class OffsetKeyframesSpline(
    val origin: Offset,
    val width: Int,
    val color: IntOffset,
) : (KeyframesSpec.KeyframesSpecConfig<IntOffset>) -> Unit {
    override fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<IntOffset>) {
        // Duration grows with the distance to travel, clamped to 350..1000.
        keyframes.durationMillis = ((width - origin.y + 180) / 1.2f).toInt().coerceIn(350, 1000)
        val start = color
        // Example: width 1000 and origin.y 200 give 980 / 1.2 = 816 ms, and this first keyframe
        // lands at 0 ms.
        val startTime = Math.round(keyframes.durationMillis * 0.0f)
        with(keyframes) { start at startTime }
        // Second keyframe: same position moved up by 180.
        val raised = color.copy(y = color.y - 180)
        // With 816 ms, 0.2 × 816 = 163.2, which rounds to 163 ms.
        with(keyframes) { raised at Math.round(keyframes.durationMillis * 0.2f) }
    }
}
