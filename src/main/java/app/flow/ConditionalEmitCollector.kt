/*
 * Skips values while the predicate returns true; the first false result sets the shared flag, and
 * from then on every value is forwarded without calling the predicate again.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ConditionalEmitCollector(
    val started: Ref.BooleanRef,
    val downstream: FlowCollector<Any?>,
    val predicate: suspend (Any?) -> Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (started.element) {
            downstream.emit(value)
            return
        }
        if (!(predicate.invoke(value) as Boolean)) {
            started.element = true
            downstream.emit(value)
        }
    }
}
