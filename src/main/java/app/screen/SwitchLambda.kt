/*
 * Implements a one-argument function whose mode selects one of four actions, each driven by offset
 * and payload. Modes 0 and 1 switch to a non-observed snapshot and then add one y1 entry to the
 * receiver's list for each item in the payload state's item range, numbered from offset. Mode 0
 * reads a ListState and mode 1 a GridState. Mode 2 inserts the payload collection into the
 * receiver list at offset. Any other mode sets a drawable and an orientation on a
 * DefaultDecoration.
 */
package app.screen

import androidx.compose.foundation.lazy.layout.f1_2
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.foundation.lazy.layout.y1
import app.divider.Orientation
import app.grid.GridState
import app.lazy.LazyStateBase
import app.resources.DrawableLoader
import app.snapshot.SnapshotAccess
import com.drake.brv.DefaultDecoration
import kotlin.jvm.internal.Lambda

public class SwitchLambda(
    val offset: Int,
    val mode: Int,
    val payload: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Takes the state first and forwards it as payload. The mode still decides how payload is
     * cast, so the state's type must match the mode.
     */
    constructor(state: LazyStateBase, offset: Int, mode: Int) : this(offset, mode, state)

    override fun invoke(receiver: Any?): Any? {
        return when (mode) {
            0 -> {
                val prefetch = receiver as f1_2
                val range = (payload as ListState).itemRange
                // enter and leave a non-observed snapshot before queuing
                val snapshot = SnapshotAccess.current()
                val observer = snapshot?.readObserver()
                SnapshotAccess.restore(snapshot, SnapshotAccess.enterNonObservable(snapshot), observer)
                // Example: offset 10 with an item range count of 3 adds entries for indices 10, 11
                // and 12, and adds nothing while holder.d is null. A count of zero adds none.
                for (i in 0 until range.count) {
                    val index = offset + i
                    val constraints = i1_2.a
                    val holder = prefetch.b
                    val handle = holder.d
                    if (handle != null) {
                        prefetch.a.add(y1(handle, index, constraints, holder.c))
                    }
                }
                Unit
            }
            // Same steps as mode 0, except the payload is read as a GridState.
            1 -> {
                val prefetch = receiver as f1_2
                val range = (payload as GridState).itemRange
                val snapshot = SnapshotAccess.current()
                val observer = snapshot?.readObserver()
                SnapshotAccess.restore(snapshot, SnapshotAccess.enterNonObservable(snapshot), observer)
                for (i in 0 until range.count) {
                    val index = offset + i
                    val constraints = i1_2.a
                    val holder = prefetch.b
                    val handle = holder.d
                    if (handle != null) {
                        prefetch.a.add(y1(handle, index, constraints, holder.c))
                    }
                }
                Unit
            }
            // Needs offset between 0 and the list size inclusive, otherwise addAll throws
            // IndexOutOfBoundsException. This branch returns the Boolean from addAll, not Unit.
            2 -> (receiver as MutableList<Any?>).addAll(offset, payload as Collection<Any?>)
            else -> {
                receiver as DefaultDecoration
                // Passes offset to DrawableLoader.getDrawable along with receiver.a_3. A null
                // result throws IllegalArgumentException before the orientation is assigned, so b
                // is left unchanged.
                DrawableLoader.getDrawable(receiver.a_3, offset)?.let { receiver.c = it }
                    ?: throw IllegalArgumentException("Drawable cannot be find")
                receiver.b = payload as Orientation
                Unit
            }
        }
    }
}
