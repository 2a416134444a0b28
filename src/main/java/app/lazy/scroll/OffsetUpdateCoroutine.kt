package app.lazy.scroll

import e1.n3
import k3.g0_2
import k3.i_2
import k3.s_2
import y2.b_2

class OffsetUpdateCoroutine(
    val holder: PagerStateHolder,
) : suspend (g0_2) -> Unit {

    override suspend fun invoke(scope: g0_2) {
        val down = n3.b(scope, false, i_2.Initial)
        // The offset is reset to zero before waiting, so an unfinished gesture leaves no stale
        // value.
        holder.offset.value = b_2(0L)
        while (true) {
            val changes = scope.a(i_2.Initial).a
            // Stop once every change of the event passes the check; the first one gives the end position.
            if (changes.all { s_2.b(it) }) {
                // The stored offset is the first change's position relative to the initial down
                // position.
                holder.offset.value = b_2(b_2.h(changes[0].c, down.c))
                return
            }
        }
    }
}
