package app.dispatch3

import kotlinx.coroutines.CoroutineScope
import shared.AnimatedValue
import shared.MotionSpec

class ResetRippleCoroutine(
    val stateLayer: PressStateLayer,
    val animationSpec: MotionSpec,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Fades the state layer's alpha back to zero with the given spec.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (stateLayer.animatedAlpha as AnimatedValue).animateTo(0.0f, animationSpec)
    }
}
