/*
 * Suspend block that animates the press state layer's alpha to targetAlpha using animationSpec,
 * ignoring the scope.
 */
package app.dispatch3

import kotlinx.coroutines.CoroutineScope
import shared.AnimatedValue
import shared.MotionSpec

class AnimateRippleCoroutine(
    val stateLayer: PressStateLayer,
    val targetAlpha: Float,
    val animationSpec: MotionSpec,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (stateLayer.animatedAlpha as AnimatedValue).animateTo(targetAlpha, animationSpec)
    }
}
