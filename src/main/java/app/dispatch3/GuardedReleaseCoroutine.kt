/*
 * Runs the press ripple animation. In a finally block, so that cancellation or failure still
 * cleans up, it drops the press from node.ripples and redraws the node.
 */
package app.dispatch3

import drawing.DrawInvalidator
import interaction.PressEvent
import kotlinx.coroutines.CoroutineScope

class GuardedReleaseCoroutine(
    val animation: PressRippleAnimation,
    val node: DrawnRippleNode,
    val interaction: PressEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            animation.animate()
        } finally {
            node.ripples.remove(interaction)
            DrawInvalidator.invalidate(node)
        }
    }
}
