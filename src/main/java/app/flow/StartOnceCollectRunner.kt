/*
 * Collects the count flow with a fresh flag for each run, so each run sends START downstream at
 * most once.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class StartOnceCollectRunner(val flow: kotlinx.coroutines.flow.StateFlow<Int>) {
    suspend fun run(collector: FlowCollector<Any?>) {
        val started = Ref.BooleanRef()
        flow.collect(StartOnceCollector(started, collector))
    }
}
