/*
 * Handles pointer input that measures one gesture. It waits for the first down and resets
 * holder.offset to zero. It then reads events until every change is an up, and stores the distance
 * from the down position.
 */
@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
package app.lazy.scroll

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.geometry.Offset

class OffsetUpdateCoroutine(
    val holder: PagerStateHolder,
) : suspend (AwaitPointerEventScope) -> Unit {

    override suspend fun invoke(scope: AwaitPointerEventScope) {
        // false means the down may already be consumed. The Initial pass sees events before child
        // handlers do.
        val down = scope.awaitFirstDown(false, PointerEventPass.Initial)
        holder.offset.value = Offset.Zero
        while (true) {
            val changes = scope.awaitPointerEvent(PointerEventPass.Initial).changes
            // Stop once every change of the event passes the check; the first one gives the end position.
            if (changes.all { it.changedToUp() }) {
                // With a down at (10, 20) and an up at (40, 5), offset becomes (30, -15).
                holder.offset.value = changes[0].position - down.position
                return
            }
        }
    }
}
