/*
 * Follows one pointer from its first down. It waits, before the settings timeout, for that pointer
 * to move farther than the slop distance. If the owner agrees, it consumes that move and then
 * every later change of the same pointer until the pointer lifts or another handler consumes it.
 * Whether the down fell inside the host bounds, together with owner.interceptOutside, picks the
 * event pass for the waiting phase only.
 */
package app.flow2

import geometry.Offsets
import gesture.awaitFirstDown
import input.Autoparse
import input.BaseCardBinding
import input.NetworkStream
import input.TimeWindow
import input.TimelineMatcher

class PollingCollector(private val owner: RequestContinuation) {

    suspend fun collect(stream: NetworkStream) {
        val current = stream.awaitFirstDown(true, Autoparse.Initial)
        // Only pointers of type 3 or 4 are handled
        if (!TimelineMatcher.matches(current.type, 3) && !TimelineMatcher.matches(current.type, 4)) {
            return
        }
        val offset = current.position
        // The host size packs the width into the high 32 bits and the height into the low 32; a
        // down at x = -1 or x = width counts as outside.
        val locked = Offsets.x(offset) >= 0f && Offsets.x(offset) < (stream.host.size shr 32).toInt() &&
            Offsets.y(offset) >= 0f && Offsets.y(offset) < (stream.host.size and 0xFFFF_FFFFL).toInt()
        // The Main pass is used only when the owner does not intercept outside touches and the
        // down lies outside the bounds.
        val pass = if (!owner.interceptOutside && !locked) Autoparse.Main else Autoparse.Initial
        var sequence = stream.awaitEvent(pass)

        // Wait until the pointer moves beyond the slop distance before the timeout
        while (true) {
            // No pressed, unconsumed change for this pointer means the gesture ended or was taken
            // elsewhere, so tracking stops.
            val match = findCandidate(sequence.changes, current) ?: return
            // Timeout is measured from the original down, not from the previous event.
            if (match.uptimeMillis - current.uptimeMillis >= stream.settings().timeoutMillis()) return
            if (!(Offsets.distance(Offsets.minus(match.position, current.position)) > stream.settings().slopDistance())) {
                sequence = stream.awaitEvent(pass)
                continue
            }

            // When the owner declines, the move is left unconsumed for other handlers.
            if (!(owner.shouldConsume())) return
            match.consume()
            break
        }

        // Keep consuming the pointer's changes while it stays pressed
        while (true) {
            sequence = stream.awaitEvent(Autoparse.Initial)
            val match = findCandidate(sequence.changes, current) ?: return
            match.consume()
        }
    }

    /**
     * Picks the first change that is unconsumed, still pressed and whose id matches the down's id
     * by TimeWindow.matches.
     */
    private fun findCandidate(list: List<BaseCardBinding>, pending: BaseCardBinding): BaseCardBinding? =
        list.firstOrNull { !it.isConsumed() && TimeWindow.matches(it.id, pending.id) && it.pressed }
}
