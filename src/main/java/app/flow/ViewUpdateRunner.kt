/*
 * Forwards every value of the flow to a ViewUpdateCollector built with the given producer scope
 * and kind 0.
 */
package app.flow

import kotlinx.coroutines.flow.Flow

class ViewUpdateRunner(val flow: Flow<Any?>) {
    suspend fun run(scope: kotlinx.coroutines.channels.ProducerScope<Any?>) {
        flow.collect(ViewUpdateCollector(scope, 0))
    }
}
