/*
 * Turns a stream of counts into a single SharingCommand.START. The first positive count sets the
 * shared flag and emits START; zero, negative and later counts emit nothing.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class StartOnceCollector(
    val started: Ref.BooleanRef,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    suspend fun emitStartOnce(value: Int) {
        if (value > 0 && !started.element) {
            started.element = true
            downstream.emit(SharingCommand.START)
        }
    }

    override suspend fun emit(value: Any?) {
        emitStartOnce((value as Number).toInt())
    }
}
